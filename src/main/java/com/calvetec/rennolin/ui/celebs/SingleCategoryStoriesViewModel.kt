/*
 * Loads users with their stories from the repository into one LiveData. fetchAllStories requests a
 * fixed list of twelve categories and fetchStories requests a single one, and both republish every
 * flow emission there.
 */
package com.calvetec.rennolin.ui.celebs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rennolin.repository.StoryRepository
import com.calvetec.rennolin.data.remote.Resource
import com.calvetec.rennolin.model.UsersWithStories
import kotlinx.coroutines.launch

class SingleCategoryStoriesViewModel constructor(private val repo: StoryRepository):ViewModel() {

    private val _stories = MutableLiveData<Resource<List<UsersWithStories>>>()
    val storiesView get() = _stories

    fun fetchAllStories(){

        viewModelScope.launch {
            val categoryList=listOf("art","celebs","crypto","fashion","food","humour","makeup_artists","movies","music","quotes","religion","travel")
            // Each call launches a new collector that lives until the flow ends or the ViewModel
            // is cleared, so overlapping calls write to the same LiveData and the latest emission
            // wins.
            repo.fetchRennoLin(categoryList).collect{
                // Writes to the value property of MutableLiveData
                _stories.value = it
            }
        }
    }

    fun fetchStories(category: String){
        viewModelScope.launch {

            repo.fetchRennoLin(category, true).collect{
                // Writes to the value property of MutableLiveData
                _stories.value = it
            }
        }

    }

}
