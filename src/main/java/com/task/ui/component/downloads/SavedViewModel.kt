/*
 * Holds the saved-downloads state: a LiveData list of posts fed by the repository's flow, plus the
 * current selection and LiveData events for each added, removed or updated item. Deletes and
 * inserts run on the IO dispatcher, and getAllPosts restarts collection on each call.
 */
package com.task.ui.component.downloads

import android.content.ContentResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calvetec.roomdb.downloads.model.Post
import app.resources.AppConfig
import app.data.ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.ui.BaseViewModel
import app.ads2.AppUtils.deleteFile
import java.io.File

class SavedViewModel constructor(private val dataRepository: ContentRepository) : BaseViewModel() {

    var postsLiveData = MutableLiveData<List<Post>>()
        private set
    /**
     * Plain list changed only by addSelectedItem and removeSelectedItem; the LiveData fields carry
     * only the last changed item, not the whole selection.
     */
    val selectedItems: ArrayList<DownloadingItem> = ArrayList()
    val addedItems = MutableLiveData<DownloadingItem>()
    val removedItems = MutableLiveData<DownloadingItem>()
    val updatedItems = MutableLiveData<DownloadingItem>()

    fun addSelectedItem(item: DownloadingItem) {
        selectedItems.add(item)
        // postValue delivers on the main thread; if several posts come before delivery, observers
        // see only the last item.
        addedItems.postValue(item)
    }

    fun removeSelectedItem(item: DownloadingItem) {
        // remove drops the first equal entry; if the item is absent the list stays unchanged, yet
        // removedItems still emits it.
        selectedItems.remove(item)
        removedItems.postValue(item)
    }

    fun updateItem(item: DownloadingItem) {
        updatedItems.postValue(item)
    }

    fun deletePost(contentResolver: ContentResolver, post: Post) {
        // Files are deleted before the repository row, one after the other inside a single IO
        // coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            // Platform 0 stores one absolute path, and localPaths must not be empty or first()
            // throws. Other platforms store names relative to AppConfig.downloadPath().
            if (post.platform == 0) {
                deleteFile(
                    File(post.localPaths.first()), contentResolver
                )
                dataRepository.deletePost(post)
            } else {
                // An empty localPaths deletes no files, but the post row is still removed.
                post.localPaths.forEach {
                    deleteFile(
                        File(AppConfig.downloadPath(), it), contentResolver
                    )
                }
                dataRepository.deletePost(post)
            }
        }
    }

    /**
     * Keeps the running collection so a repeat call cancels it first, leaving only one collector
     * posting to postsLiveData.
     */
    private var postsJob: Job? = null

    fun getAllPosts() {
        postsJob?.cancel()
        postsJob = viewModelScope.launch {
            dataRepository.allPosts.collect {
                // Each emission from the flow replaces the whole list in postsLiveData.
                postsLiveData.postValue(it)
            }
        }
    }

    fun insertPost(post: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.insertPost(post)
        }
    }
}
