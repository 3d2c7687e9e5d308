/*
 * Serves RennoLinActivity by writing finished download Posts to ContentRepository off the main
 * thread, and it also holds a LiveData slot for story results.
 */
package com.task.ui.component.rennoLin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvetec.rennolin.data.remote.Resource
import com.calvetec.rennolin.model.UsersWithStories
import com.calvetec.roomdb.downloads.model.Post
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.ContentRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.rennolin.repository.StoryRepository

@HiltViewModel
class RennoLinViewModel @Inject constructor(
    private val storyRepository: StoryRepository, private val dataRepository: ContentRepository
) : ViewModel() {
    private val storiesResult = MutableLiveData<Resource<List<UsersWithStories>>>()
    /**
     * This exposes the same MutableLiveData object, so observers can also post to it.
     */
    val storiesLiveData = storiesResult

    fun insertPost(post: Post) {
        // Fire-and-forget: the insert runs on IO within viewModelScope and is cancelled if the
        // view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) { dataRepository.insertPost(post) }
    }
}
