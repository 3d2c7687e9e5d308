/*
 * Holds the highlights request state. getProfileHighlights publishes Loading and then the
 * repository's result into the LiveData that ProfileHighLightsFragment observes, each call in a
 * new coroutine bound to the view model's lifetime.
 */
package com.task.userProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.BaseViewModel
import com.task.model.highlights.UserHighlightsResponse
import kotlinx.coroutines.launch
import repository.ProfileRepository
import app.repository.ApiResult

class ProfileHighlightsViewModel(
    private val profileRepository: ProfileRepository
) : BaseViewModel() {

    private val mutableHighlights = MutableLiveData<ApiResult<UserHighlightsResponse>>()
    val highlights: LiveData<ApiResult<UserHighlightsResponse>> = mutableHighlights

    fun getProfileHighlights(url : String, cookie: String) =
        viewModelScope.launch {
            mutableHighlights.value = ApiResult.ResourceLoading
            // Replaces Loading with the repository's success or error result.
            mutableHighlights.value = profileRepository.fetchHighlights(url, cookie)
        }
}
