/*
 * Adapts OnProgressListener to a replaceable lambda. Each progress update is forwarded to the
 * current callback, which does nothing until setCallback replaces it.
 */
package com.task.ui.component.downloads

import com.downloader.OnProgressListener
import com.downloader.Progress

class ProgressListener : OnProgressListener {
    var callback: (Progress) -> Unit = {}
        private set

    override fun onProgress(progress: Progress) {
        callback.invoke(progress)
    }

    fun setCallback(lambda: (Progress) -> Unit) {
        callback = lambda
    }
}
