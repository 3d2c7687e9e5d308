package app.download

import com.calvetec.roomdb.downloads.model.Post
import com.downloader.Progress

/**
 * Only onProgress, onMediaStarted, onCompleted and onError must be overridden. The other hooks do
 * nothing by default.
 */
abstract class DownloadListener {
    open fun onStart() {
    }

    abstract fun onProgress(progress: Progress)
    // Called for every update in progress during downloading

    open fun onEnqueued(id: Int) {
        // Called after enqueueing the URL to the downloader
    }

    /**
     * current is 1-based, so the second of three files reports 2 and 3.
     */
    abstract fun onMediaStarted(current: Int, total: Int)
    // Called when the download of each media starts

    open fun onFileSaved(localPath: String) {
        // Called after saving the file to the given localPath
    }

    abstract fun onCompleted(post: Post)
    // Called after all media of the Post are downloaded and their local paths are added to it

    abstract fun onError(message: String)
    // Called if enqueue fails or download Error occur during downloading

}
