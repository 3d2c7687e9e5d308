/*
 * Loads story categories and users with their stories from the repository and exposes each as
 * LiveData. Categories load once at creation, and stories load only when a story method is called.
 * All three story methods collect into the same users LiveData, so the latest emission wins and
 * earlier collections keep running.
 */
package com.calvetec.rennolin.ui.categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rennolin.repository.StoryRepository
import com.calvetec.rennolin.data.remote.Resource
import com.calvetec.rennolin.model.Category
import com.calvetec.rennolin.model.UsersWithStories
import kotlinx.coroutines.launch

class CategorisedStoriesViewModel(private val storyRepository: StoryRepository) : ViewModel() {

    private val categoriesMutable = MutableLiveData<Resource<List<Category>>>()
    val categoriesLiveData: MutableLiveData<Resource<List<Category>>> = categoriesMutable

    private val usersMutable = MutableLiveData<Resource<List<UsersWithStories>>>()
    val usersLiveData: MutableLiveData<Resource<List<UsersWithStories>>> = usersMutable

    /**
     * Runs at construction, so categories start loading before any observer attaches.
     */
    init {
        fetchCategories()
    }

    private fun fetchCategories() {
        viewModelScope.launch {
            storyRepository.fetchCategories().collect { categories ->
                categoriesMutable.value = categories
            }
        }
    }

    fun fetchAllStories() {
        viewModelScope.launch {
            storyRepository.fetchAllStories().collect { stories ->
                usersMutable.value = stories
            }
        }
    }

    fun fetchCategoryStories(category: String, refresh: Boolean) {
        viewModelScope.launch {
            // Single-category overload; refresh is passed through unchanged to the repository.
            storyRepository.fetchRennoLin(category, refresh).collect { stories ->
                usersMutable.value = stories
            }
        }
    }

    /**
     * With no arguments, requests all nine listed categories with refresh set to true.
     */
    fun fetchStories(
            categories: List<String> = mutableListOf(
                    "fashion",
                    "art",
                    "travel",
                    "celebs",
                    "crypto",
                    "music",
                    "makeup_artists",
                    "food",
                    "humour"
            ), refresh: Boolean = true
    ) {
        viewModelScope.launch {
            // Each emitted Resource replaces whatever a concurrent single-category or all-stories
            // collection last wrote.
            storyRepository.fetchRennoLin(categories, refresh).collect { stories ->
                usersMutable.value = stories
            }
        }
    }
}
