/*
 * Runs the post-saving screen's background work in viewModelScope on Dispatchers.IO, so pending
 * work is cancelled when the ViewModel is cleared. Results come back in one of two ways: callbacks
 * invoked from the background coroutine, or values posted to LiveData. getFbVideo and
 * getTikTokVideo each check that a host is reachable, call downloadRepository, and build a Post
 * whose mediaUrls holds one download link. deletePost removes the stored files first and then the
 * database row.
 */
package com.task.ui.component.postSaver

import android.content.ContentResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import api.InstagramApi
import app.ads2.AppUtils
import app.ads2.NetworkStatus
import app.data.ContentRepository
import app.download.PostMediaScraper
import app.download.RetrofitProvider
import app.download.ScrapeCallback
import app.profiles.model.RecentProfile
import app.repository.VideoRepository
import app.resources.AppConfig
import app.ui.BaseViewModel
import com.calvetec.roomdb.downloads.model.Post
import com.task.model.collections.CollectionItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.net.URL
import urls.ApiUrls

/**
 * downloadRepository serves just the two video fetches; dataRepository handles stored posts and
 * recent profiles.
 */
class PostSaverViewModel(
    private val downloadRepository: VideoRepository,
    val dataRepository: ContentRepository
) : BaseViewModel() {

    /**
     * Fed by loadRecentPost with postValue, because values arrive off the main thread; stays empty
     * until that method is called.
     */
    val postLiveData = MutableLiveData<Post>()


    private val collectionItems = MutableLiveData<List<CollectionItem>>()
    /**
     * lazy delays converting the flow until first access; asLiveData collects it only while the
     * LiveData is observed.
     */
    val recentProfiles: LiveData<List<RecentProfile>> by lazy {
        dataRepository.getRecentProfiles().asLiveData()
    }


    fun scrapeAndDownloadInstagramMedia(
        post: Post,
        isNeedToWatermark: Boolean,
        postScrapingListener: ScrapeCallback
    ) {
        // Catches exceptions thrown by scrape() in the launched coroutine and reports the message,
        // or fallback text when the message is null, instead of letting the failure reach the
        // scope uncaught.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            run {
                postScrapingListener.onScrapingFailed(exception.message ?: "Some Error Occurred")
                exception.printStackTrace()
            }
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // The scraper reports progress and results through postScrapingListener; this method
            // returns before scraping finishes.
            PostMediaScraper(post, isNeedToWatermark, postScrapingListener).scrape()
        }
    }



    fun addRecentProfile(recentProfile: RecentProfile){
        // Fire-and-forget: the caller gets no completion or failure signal.
        viewModelScope.launch (Dispatchers.IO){
            dataRepository.addRecentProfile(recentProfile)
        }
    }

    fun deletePost(contentResolver: ContentResolver, post: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            // platform 0 keeps a single absolute path; other platforms keep paths relative to the download dir
            if(post.platform!=0){
                // Each stored path is resolved against AppConfig.downloadPath(), e.g. "a.mp4"
                // becomes downloadPath()/a.mp4.
                post.localPaths.forEach {
                    AppUtils.deleteFile(File(AppConfig.downloadPath(), it),contentResolver)
                }
                dataRepository.deletePost(post)
            }else{
                // first() throws if localPaths is empty, which ends the coroutine before
                // deletePost runs.
                AppUtils.deleteFile(
                    File(post.localPaths.first()),contentResolver
                )
                dataRepository.deletePost(post)
            }
        }
    }
    fun insertPost(post: Post) {
        viewModelScope.launch(Dispatchers.IO) {
            dataRepository.insertPost(post)
        }
    }
    fun loadRecentPost(){
        viewModelScope.launch(Dispatchers.IO) {
            // collect suspends for as long as the flow emits, so this coroutine lives until
            // viewModelScope is cancelled; each call starts another collector posting to the same
            // LiveData.
            dataRepository.getRecentPosts().collect {
                postLiveData.postValue(it)
            }
        }
    }


    fun getFbVideo(
        postUrl: String,
        onMediaObtained: (Post) -> Unit,
        onMediaFailed: (String?) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                // If the host check fails, the request is never sent and the caller gets the DNS
                // message.
                if (NetworkStatus.checkConnectivity(URL(ApiUrls.host("https://x2download.com")), "")) {
                    val response = downloadRepository.fetchFbVideo(postUrl)
                    val responseBody = response.body()
                    if (response.isSuccessful && responseBody != null) {
                        val links = responseBody.links
                        if (links != null) {
                            // Prefers hd and falls back to sd only when hd is "": hd "" with sd
                            // "s.mp4" gives "s.mp4". If both are empty, the server's mess text is
                            // reported.
                            val downloadUrl = links.hd.ifEmpty { links.sd }
                            if (downloadUrl.isNotEmpty()) {
                                // Platform 2 is non-zero, so deletePost will resolve this post's
                                // localPaths against the download directory.
                                val post = Post(
                                    postUrl = postUrl,
                                    userName = responseBody.title ?: "",
                                    postThumb = responseBody.thumbnail ?: "",
                                    desc = responseBody.title ?: "",
                                    postType = "POST",
                                    mimeType = "video/mp4",
                                    platform = 2
                                )
                                post.mediaUrls.add(downloadUrl)
                                onMediaObtained.invoke(post)
                            } else {
                                onMediaFailed.invoke(responseBody.mess)
                            }
                        } else {
                            onMediaFailed.invoke(responseBody.mess)
                        }
                    } else {
                        // An HTTP error or an empty body gives a null message.
                        onMediaFailed.invoke(null)
                    }
                } else {
                    onMediaFailed.invoke("Unable to resolve DNS")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Malformed URLs, network errors and parsing failures all reach the caller as the
                // exception's message.
                onMediaFailed.invoke(e.message)
            }
        }
    }

    /** A saved collection's posts; both callbacks run on an IO thread, like getFbVideo's. */
    fun getCollection(collectionId: String, cookie: String, onObtained: (List<CollectionItem>) -> Unit, onFailed: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A new RetrofitProvider and API instance are built on every call; the returned
                // items go straight to onObtained.
                onObtained.invoke(RetrofitProvider().getInstagramRetrofit().create(InstagramApi::class.java)
                    .getCollectionPosts(cookie, collectionId).items)
            } catch (e: Exception) {
                e.printStackTrace()
                // The exception detail is dropped; onFailed carries no reason.
                onFailed.invoke()
            }
        }
    }

    fun getTikTokVideo(
        postUrl: String,
        onMediaObtained: (Post) -> Unit,
        onMediaFailed: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                if (NetworkStatus.checkConnectivity(URL(ApiUrls.host("https://api.instore.tools/")), "")) {
                    val response = downloadRepository.fetchTikTokVideo(postUrl)
                    val responseBody = response.body()
                    val videoResponse = responseBody?.video
                    // A null body also yields a null videoResponse, so both cases take the failure
                    // branch.
                    if (response.isSuccessful && videoResponse != null) {
                        if (videoResponse.urls.isNotEmpty()) {
                            // Platform 3, like 2, takes deletePost's relative-path branch.
                            val post = Post(
                                postUrl = postUrl,
                                userName = videoResponse.username ?: "",
                                postThumb = videoResponse.thumb,
                                desc = videoResponse.title ?: "",
                                postType = "POST",
                                mimeType = "video/mp4",
                                platform = 3
                            )
                            // Only the first URL is kept: urls [a, b] gives mediaUrls [a].
                            post.mediaUrls.add(videoResponse.urls[0])
                            onMediaObtained.invoke(post)
                        } else {
                            onMediaFailed.invoke()
                        }
                    } else {
                        onMediaFailed.invoke()
                    }
                } else {
                    // Every failure path here calls the same no-argument callback, so callers
                    // cannot tell an unreachable host from a bad response.
                    onMediaFailed.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onMediaFailed.invoke()
            }
        }
    }

}
