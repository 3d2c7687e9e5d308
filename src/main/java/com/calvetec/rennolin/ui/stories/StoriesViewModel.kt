/*
 * Starts loading all stories as soon as the ViewModel is built and republishes each repository
 * emission into one LiveData for the screen to observe.
 */
package com.calvetec.rennolin.ui.stories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rennolin.repository.StoryRepository
import com.calvetec.rennolin.data.remote.Resource
import com.calvetec.rennolin.model.UsersWithStories
import kotlinx.coroutines.launch

class StoriesViewModel constructor(private val repo: StoryRepository): ViewModel() {

    private val _stories = MutableLiveData<Resource<List<UsersWithStories>>>()
    val storiesView get() = _stories

    /**
     * Runs once per ViewModel instance, so a configuration change that keeps the ViewModel does
     * not refetch.
     */
    init {
        fetchStories()
    }

    private fun fetchStories(){
        viewModelScope.launch {
            repo.fetchAllStories().collect{
                // Writes to the value property of MutableLiveData
                _stories.value = it
            }
        }

    }
}
