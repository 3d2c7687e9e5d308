/*
 * Serves story and category data from the local DAOs first and can then refresh it from the remote
 * source. The public fetch methods return flows that run on Dispatchers.IO and begin by emitting
 * whatever is cached, which may be null. When a remote call is made, the flow emits Loading next.
 * The story fetches then write the remote response into the users, categories and stories DAOs
 * through cacheCuratedResponse and emit a fresh read of the cache instead of the raw response.
 */
package app.rennolin.repository

import com.calvetec.rennolin.data.local.CategoriesDao
import com.calvetec.rennolin.data.local.StoriesDao
import com.calvetec.rennolin.data.local.UserStoriesDao
import com.calvetec.rennolin.data.local.UsersDao
import com.calvetec.rennolin.data.remote.Resource
import com.calvetec.rennolin.data.remote.StoryRemoteDataSource
import com.calvetec.rennolin.model.Category
import com.calvetec.rennolin.model.RennoLinResponse
import com.calvetec.rennolin.model.Story
import com.calvetec.rennolin.model.UsersWithStories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StoryRepository constructor(
    private val storyRemoteDataSource: StoryRemoteDataSource,
    private val usersDao: UsersDao,
    private val storiesDao: StoriesDao,
    private val userStoriesDao: UserStoriesDao,
    private val categoriesDao: CategoriesDao
) : BaseRepository() {

    /**
     * Returns null when the DAO returns null, so callers can tell "no cache" apart from a Success
     * wrapping an empty list.
     */
    private fun getCachedStories(): Resource<List<UsersWithStories>>? {
        val storyList = userStoriesDao.getStories() ?: return null
        return Resource.Success(storyList)
    }

    private fun getCachedCategories(): Resource<List<Category>>? {
        val categoryList = userStoriesDao.getCategories() ?: return null
        return Resource.Success(categoryList)
    }

    private fun getCachedStoriesByCategories(categories: List<String>): Resource<List<UsersWithStories>>? {
        val storyList = userStoriesDao.getStoriesByCategories(categories) ?: return null
        return Resource.Success(storyList)
    }

    private fun getCachedStoriesByCategory(category: String): Resource<List<UsersWithStories>>? {
        val storyList = userStoriesDao.getStoriesByCategory(category) ?: return null
        return Resource.Success(storyList)
    }

    /**
     * Only Success responses are written; Failure or Loading leaves the cache untouched.
     */
    private fun cacheCuratedResponse(response: Resource<RennoLinResponse>) {
        if (response is Resource.Success) {
            val usersWithStoriesList = ArrayList<UsersWithStories>()
            val storyList = ArrayList<Story>()
            val userList = response.value.result

            if (userList != null) {
                usersDao.insertUsers(userList)

                // Takes one category per user, so users that share a category produce repeated
                // names, which are passed to insertCategories as-is.
                val categoryList = userList.map { it.category }

                userList.forEach { curatedUser ->
                    val stories = curatedUser.story.map { story -> story.userId = curatedUser.userId; return@map story }
                    storyList.addAll(stories)
                    usersWithStoriesList.add(UsersWithStories().apply {
                        user = curatedUser
                        this.stories = storyList
                    })
                }

                val tempCategoryList = ArrayList<Category>()
                tempCategoryList.addAll(categoryList.map { return@map Category(name = it) })

                categoriesDao.insertCategories(tempCategoryList)
            }
            // Runs even when result is null, in which case the list passed in is empty.
            storiesDao.insertStories(storyList)
        }
    }

    suspend fun fetchAllStories() =
        flow {
            // Reads only the cache and makes no remote call, so this flow emits a single value.
            emit(getCachedStories())

        }.flowOn(Dispatchers.IO)

    suspend fun fetchCategories() =
        flow {
            // Emits in this order: the cache (possibly null), then Loading, then the remote
            // result, or the cache again when the call fails.
            emit(getCachedCategories())
            emit(Resource.Loading)
            val categoryResponse = storyRemoteDataSource.fetchCategories()
            if (categoryResponse is Resource.Success) {
                val categoryList = ArrayList<Category>()
                categoryResponse.value.result?.let { categoryResult ->
                    categoryList.addAll(categoryResult.categoryList.map { return@map Category(name = it) })
                    categoriesDao.insertCategories(categoryList)
                }
                // A null result still emits Success with an empty list.
                emit(Resource.Success(categoryList))
            } else emit(getCachedCategories() ?: categoryResponse as Resource.Failure)
        }.flowOn(Dispatchers.IO)

    suspend fun fetchRennoLin(tag: String, fetchRemote: Boolean) =
        flow {
            // Stores the current time in whole seconds, for example 12345 ms becomes 12, before
            // reading the cache.
            userStoriesDao.updateTimestamp(System.currentTimeMillis() / 1000)
            emit(getCachedStoriesByCategory(tag))

            if (fetchRemote) {
                emit(Resource.Loading)
                // Sends the single tag twice, for example "art" becomes ["art", "art"].
                val resp = storyRemoteDataSource.fetchRennoLin(listOf(tag, tag))
                cacheCuratedResponse(resp)
                // Re-reads the cache instead of emitting the response, so a failed remote call
                // re-emits the earlier cached stories.
                emit(getCachedStoriesByCategory(tag))
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the single-tag overload, fetchRemote defaults to true here, so callers get a remote
     * refresh unless they opt out.
     */
    suspend fun fetchRennoLin(tags: List<String>, fetchRemote: Boolean = true) =
        flow {
            userStoriesDao.updateTimestamp(System.currentTimeMillis() / 1000)
            emit(getCachedStoriesByCategories(tags))

            if (fetchRemote) {
                emit(Resource.Loading)
                val resp = storyRemoteDataSource.fetchRennoLin(tags)
                cacheCuratedResponse(resp)
                emit(getCachedStoriesByCategories(tags))
            }
        }.flowOn(Dispatchers.IO)
}
