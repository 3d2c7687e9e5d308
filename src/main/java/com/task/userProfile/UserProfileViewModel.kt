/*
 * Handles data work for the profile screen. savePost writes a post to the downloads database on an
 * IO coroutine without waiting. getUserInfo builds a fresh Instagram API client per call;
 * userId.toLong() throws for non-numeric ids.
 */
package com.task.userProfile

import androidx.lifecycle.viewModelScope
import api.InstagramApi
import app.download.RetrofitProvider
import app.ui.BaseViewModel
import com.calvetec.roomdb.downloads.PostsDB
import com.calvetec.roomdb.downloads.model.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserProfileViewModel(
    private val postsDB: PostsDB
) : BaseViewModel() {
    fun savePost(post: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            postsDB.getPostDao().insertPost(post)
        }
    }

    /** The logged-in user's view of a profile, from Instagram's API. */
    suspend fun getUserInfo(userId: String, cookies: String) =
        RetrofitProvider().getInstagramRetrofit().create(InstagramApi::class.java).getUserInfo(cookies, userId.toLong())
}
