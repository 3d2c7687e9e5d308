/*
 * Downloads the media URLs of a Post one at a time with PRDownloader and reports each stage to a
 * DownloadListener. start() copies post.mediaUrls into the mediaLinks queue, and downloadMedia
 * always fetches the queue head. Each completion removes the head and starts the next, so
 * downloads run in sequence through callbacks rather than a loop. When the queue empties, the
 * saved paths are added to post.localPaths and onCompleted fires.
 */
package app.download

import logging.DebugLog
import app.resources.AppConfig
import com.calvetec.roomdb.downloads.model.Post
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress

class MediaDownloader(
    val post: Post,
    val listener: DownloadListener,
    private val downloadPath: String = AppConfig.downloadPath(),
    private val fileName: String
) {
    /**
     * Working queue. The head is the link being fetched and is removed only once
     * onDownloadComplete() runs for it.
     */
    private val mediaLinks = ArrayList<String>()
    /**
     * Saved paths are each inserted at index 0, so they end up reversed: mediaUrls [a, b, c]
     * yields [c, b, a].
     */
    private val localPaths = ArrayList<String>()
    /**
     * Shared by all media of the post and not reset by start(), so one instance retries at most
     * three times in total.
     */
    private var retryCount = 0

    private fun downloadMedia(path: String) {
        if (mediaLinks.isEmpty()) {
            listener.onError("No media links: $post")
            return
        }
        try {
            // Platforms 0 and 3 reuse the constructor's fileName for every media. Others get the
            // current time in milliseconds plus .mp4 if the URL contains ".mp4", else .jpg.
            val fileName = if (post.platform == 0 || post.platform == 3){
                fileName
            } else{
                if (mediaLinks[0].contains(".mp4")) {
                    "${System.currentTimeMillis()}.mp4"
                } else {
                    "${System.currentTimeMillis()}.jpg"
                }
            }
            val downloadId =
                PRDownloader.download(mediaLinks[0], path, fileName).build()
                    .setOnProgressListener { progress: Progress ->
                        listener.onProgress(progress)
                    }
                    .setOnStartOrResumeListener {
                        // localPaths grows once per finished file, so with two of five files saved
                        // the listener gets 3/5.
                        val current = localPaths.size + 1
                        val total = post.mediaUrls.size
                        DebugLog.i("Download of $current/$total media started")
                        DebugLog.i("CurrentMedia: ${mediaLinks[0]}")
                        listener.onMediaStarted(current, total)
                    }
                    .setOnPauseListener {
                        listener.onStart()
                    }
                    .start(object : OnDownloadListener {
                        override fun onError(error: Error?) {
                            val errMsg =
                                if (error != null) if (error.isConnectionError) "isConnectionError: true, Exception: " + error.connectionException.message else if (error.isServerError) "isServerError: true, serverErrorMessage: " + error.serverErrorMessage else "Unknown Error(Exception: " + error.connectionException.message + ")" else "Unknown Error"
                            // The failed link is still the queue head, so the retry downloads the
                            // same URL again.
                            if (retryCount < 3) {
                                retryCount++
                                downloadMedia(downloadPath)
                            } else{
                                listener.onError(errMsg)
                            }
                        }

                        override fun onDownloadComplete() {
                            mediaLinks.removeAt(0)
                            if (post.platform == 0) {
                                // Platform 0 records the full directory/name path; other platforms
                                // record only the file name.
                                localPaths.add(0, "$path/$fileName")
                            } else {
                                localPaths.add(0, fileName)
                            }
                            listener.onFileSaved(fileName)
                            if (mediaLinks.isEmpty()) {
                                post.localPaths.addAll(localPaths)
                                DebugLog.i("Download completed for Post having ${post.mediaUrls.size} media: ${post.postUrl}")
                                listener.onCompleted(post)
                            } else {
                                downloadMedia(downloadPath)
                            }
                        }
                    })
            // Called for every download started, including retries and each following media.
            listener.onEnqueued(downloadId)
        } catch (e: Exception) {
            DebugLog.e("Download failed for Post having ${post.mediaUrls.size} media: ${post.postUrl}")
            // A null exception message is reported as the text "null".
            listener.onError(e.message.toString())
        }
    }

    fun start() {
        mediaLinks.clear()
        mediaLinks.addAll(post.mediaUrls)
        localPaths.clear()
        downloadMedia(downloadPath)
    }
}
