/*
 * Wraps the posts DAO and the recent-profiles DAO into a new ContentRepository on each call.
 */
package app.database2

import app.downloads.dao.PostDao
import app.profiles.RecentProfileDao
import app.data.ContentRepository

class RepositoryFactory {
    fun createRepository(postsDao: PostDao, profilesDao: RecentProfileDao) = ContentRepository(postsDao, profilesDao)
}
