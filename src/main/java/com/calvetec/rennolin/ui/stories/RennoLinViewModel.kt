/*
 * Holds the story repository and a LiveData of user-with-stories resources, which storiesView
 * returns as the same mutable object.
 */
package com.calvetec.rennolin.ui.stories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rennolin.repository.StoryRepository
import com.calvetec.rennolin.data.remote.Resource
import com.calvetec.rennolin.model.UsersWithStories

class RennoLinViewModel constructor(private val repo: StoryRepository): ViewModel() {

    private val _stories = MutableLiveData<Resource<List<UsersWithStories>>>()
    val storiesView get() = _stories
}
