/*
 * Fetches one user's stories from the Instagram API with the saved session cookie and turns them
 * into JSON for a StoriesListener. start runs the request through safeApiCall. On success it
 * builds an object with "user" and a "stories" array of id, thumbnail and url entries and passes
 * it to onStories; on failure or any parsing exception it calls onError.
 */
package app.download

import app.ads2.safeApiCall
import api.InstagramApi
import prefs.SharedPrefs
import app.repository.ApiResult
import com.task.model.UserStoriesResponse
import org.json.JSONArray
import org.json.JSONObject

class StoriesScraper {

    private val TAG = "StoriesScraper"
    private val listener: StoriesListener
    val userObj: JSONObject

    constructor(userObj: JSONObject, listener: StoriesListener) {
        this.userObj = userObj
        this.listener = listener
    }

    suspend fun start(){
        // The cookie string stored under COOKIES_INSTAGRAM is passed as the session argument of
        // getUserStories.
        val sessionId = SharedPrefs.getString("COOKIES_INSTAGRAM")

        val apiResult = safeApiCall {
            // userObj must hold a numeric "userId"; it is read and converted inside the
            // safeApiCall block.
            RetrofitProvider().getInstagramRetrofit().create(InstagramApi::class.java)
                .getUserStories(sessionId, userObj.getString("userId").toLong())
        }

        when (apiResult) {
            is ApiResult.Success -> {
                val obj = JSONObject()
                obj.put("user", userObj)
                val storyArray = JSONArray()

                try {
                    val data = apiResult.data as UserStoriesResponse
                    // A null or empty items list still counts as success and reports an empty
                    // stories array rather than an error.
                    if (data.items != null && data.items.isNotEmpty()) {
                        for (reelMedia in data.items.filterNotNull()) {
                            val storyObj = JSONObject()
                            storyObj.put("id", reelMedia.pk)
                            // first() throws on an empty candidate list, and the catch then
                            // reports "No stories found" for the whole user, dropping any entries
                            // already built.
                            storyObj.put(
                                "thumbnail",
                                reelMedia.image_versions2.candidates.first().url
                            )
                            // Items with video versions get the first video URL; image-only items
                            // reuse the first image candidate, so their thumbnail and url are
                            // equal.
                            if (reelMedia.video_versions.isNullOrEmpty()) {
                                storyObj.put(
                                    "url",
                                    reelMedia.image_versions2.candidates[0].url
                                )
                            } else {
                                storyObj.put(
                                    "url",
                                    reelMedia.video_versions[0].url
                                )
                            }
                            storyArray.put(storyObj)
                        }
                    }
                    obj.put("stories", storyArray)
                    listener.onStories(obj)
                }catch (e: Exception){
                    listener.onError("No stories found")
                    e.printStackTrace()
                }
            }

            is ApiResult.Failure -> {
                val error = apiResult.throwable
                // If the throwable or its message is null, toString yields the text "null".
                listener.onError(error?.message.toString())
            }

            is ApiResult.Loading -> {}
        }

    }
}
