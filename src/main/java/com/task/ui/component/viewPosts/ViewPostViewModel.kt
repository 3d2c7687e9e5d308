/*
 * Deletes a Post through ContentRepository inside viewModelScope, so the coroutine is cancelled
 * when the ViewModel is cleared.
 */
package com.task.ui.component.viewPosts

import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import com.calvetec.roomdb.downloads.model.Post
import app.data.ContentRepository
import kotlinx.coroutines.launch

class ViewPostViewModel(
    private val dataRepository: ContentRepository,
) : BaseViewModel() {


    fun deletePost(post: Post) {
        viewModelScope.launch {
            dataRepository.deletePost(post)
        }
    }
}
