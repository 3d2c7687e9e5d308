/*
 * Receives a scraping result, either a post with optional MediaLinks or a failure message;
 * recent-profile handling is optional.
 */
package app.download

import app.profiles.model.RecentProfile
import com.calvetec.roomdb.downloads.model.Post

abstract class ScrapeCallback {
    abstract fun onScrapingCompleted(post: Post, mediaLinks: MediaLinks? = null)
    abstract fun onScrapingFailed(message: String)
    open fun onRecentProfile(recentProfile: RecentProfile){

    }
}
