package com.task.userProfile

import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import com.calvetec.roomdb.downloads.PostsDB
import com.calvetec.roomdb.downloads.model.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserProfileViewModel(
    private val postsDB: PostsDB
) : BaseViewModel() {
    fun insertPost(post: Post) {
        // Runs the DAO insert on the IO dispatcher so the database write stays off the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            postsDB.postDao.insert(post)
        }
    }
}
