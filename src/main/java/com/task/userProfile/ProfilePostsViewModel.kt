package com.task.userProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import com.task.model.userposts.UserPostsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.repository.ApiResult
import repository.ProfileRepository

/**
 * Loading is always posted before the repository call, so observers see it first. Overlapping
 * calls share one LiveData, so whichever call finishes last sets the final value. The returned Job
 * lets the caller cancel.
 */
class ProfilePostsViewModel(private val profileRepository: ProfileRepository) : BaseViewModel() {

    // Private mutable LiveData holding the state of the API call
    private val _posts = MutableLiveData<ApiResult<UserPostsResponse>>()

    // Public immutable LiveData for the UI to observe
    val posts: LiveData<ApiResult<UserPostsResponse>> get() = _posts

    // Function to fetch user posts
    fun getProfilePosts(url: String, cookie: String): Job {
        // Launch a coroutine in the ViewModel's scope
        return viewModelScope.launch {
            // Set the state to Loading
            _posts.value = ApiResult.Loading

            // Call the repository to fetch the data and update the LiveData with the result
            _posts.value = profileRepository.getUserPosts(url, cookie)
        }
    }
}
