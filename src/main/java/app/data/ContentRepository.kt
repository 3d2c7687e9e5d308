package app.data

import app.downloads.dao.PostDao
import app.profiles.RecentProfileDao
import app.profiles.model.RecentProfile
import com.calvetec.roomdb.downloads.model.Post
import kotlinx.coroutines.flow.Flow

/**
 * Downloaded posts and recent profiles, both from PostsDB. addRecentProfile blocks: call it off
 * the main thread.
 */
class ContentRepository(private val postDao: PostDao, private val recentProfileDao: RecentProfileDao) {
    val allPosts: Flow<List<Post>> = postDao.getAllPosts()

    suspend fun insertPost(post: Post) = postDao.insertPost(post)

    suspend fun deletePost(post: Post) = postDao.deletePost(post)

    fun getRecentPosts(): Flow<Post?> = postDao.getRecentPosts()

    fun getRecentProfiles(): Flow<List<RecentProfile>> = recentProfileDao.getRecentProfiles()

    fun addRecentProfile(recentProfile: RecentProfile) = recentProfileDao.insertRecentProfile(recentProfile)
}
