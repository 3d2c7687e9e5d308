/*
 * Declares the callback a download options sheet uses to request deletion of a post.
 */
package com.task.ui.component.downloads

import com.calvetec.roomdb.downloads.model.Post

interface DownloadActionListener {
    fun onDeleteRequested(post: Post)
}
