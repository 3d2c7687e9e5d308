/*
 * Compares two post lists for DiffUtil and matches items by postId. Because areContentsTheSame
 * returns false for every pair, each matched post is reported as changed and rebound.
 */
package com.task.ui.component.downloads

import androidx.recyclerview.widget.DiffUtil
import com.calvetec.roomdb.downloads.model.Post

class PostDiffCallback(private val oldList: List<Post>, private val newList: List<Post>) :
    DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldList[oldItemPosition].postId == newList[newItemPosition].postId

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false
}
