/*
 * Fetches one highlight reel using the stored login cookie, copies its owner, title, cover and
 * media URLs into the given Post, and reports the result through HighlightListener:
 * onHighlightReady on success, onHighlightError for a missing cookie, a parse exception or a
 * failed call.
 */
package app.download

import android.util.Log
import app.ads2.AppUtils
import api.InstagramApi
import app.repository.ApiResult
import prefs.SharedPrefs
import com.calvetec.roomdb.downloads.model.Post

class HighlightMediaScraper(
    private var post: Post,
    val highlightId: String,
    private val listener: HighlightListener
) {
    interface HighlightListener {
        fun onHighlightReady(post: Post)
        fun onHighlightError(error: ApiResult.Failure<*>)
    }

    private val tag = "HighlightMediaScraper"

    suspend fun start() {
        val cookie = SharedPrefs.getString("COOKIES_INSTAGRAM")
        Log.i(tag, "Highlight Enqueued: ${post.postUrl}")
        // Without a stored cookie no request is made, and the error carries errorCode -1.
        if (cookie != null) {
            val result = AppUtils.safeApiCall {
                RetrofitProvider().getInstagramRetrofit().create(
                    InstagramApi::class.java
                )
                    .getHighlight(cookie, "highlight:$highlightId")
            }
            if (result is ApiResult.Success) {
                try {
                    val highlightItemsResponse = result.data
                    // The reels map is keyed by the same "highlight:<id>" string sent in the
                    // request; a missing entry throws here and the catch below reports it with
                    // errorCode -1.
                    val highlight = highlightItemsResponse.reels["highlight:$highlightId"]!!
                    post.userName = highlight.user.username
                    post.fullName = highlight.user.full_name
                    post.desc = highlight.title
                    // Platform 1 makes MediaDownloader name each file by timestamp and store bare
                    // file names in localPaths.
                    post.platform = 1
                    post.postThumb = highlight.cover_media.cropped_image_version.url
                    // Appends one URL per item to post.mediaUrls: the first video version if
                    // present, else the first image candidate.
                    for (item in highlight.items) {
                        if (!item.video_versions.isNullOrEmpty())
                            post.mediaUrls.add(item.video_versions.first().url)
                        else {
                            post.mediaUrls.add(item.image_versions2.candidates[0].url)
                        }
                    }
                    listener.onHighlightReady(post)
                } catch (e: Exception) {
                    listener.onHighlightError(ApiResult.Failure<Any>(errorCode = -1, throwable = e))
                }
            } else if (result is ApiResult.Failure) {
                Log.e(tag, "Error: ${result.throwable?.message}")
                listener.onHighlightError(result)
            }
        } else {
            listener.onHighlightError(ApiResult.Failure<Any>(errorCode = -1, throwable = IllegalStateException("Not logged in")))
        }
    }
}
