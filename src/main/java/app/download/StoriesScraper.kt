package app.download

import app.ads2.safeApiCall
import app.api.InstagramApi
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
        val sessionId = SharedPrefs.getString("COOKIES_INSTAGRAM")

        val apiResult = safeApiCall {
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
                    if (data.getItems() != null && data.getItems()!!.isNotEmpty()) {
                        for (reelMedia in data.getItems()!!) {
                            val storyObj = JSONObject()
                            storyObj.put("id", reelMedia.getPk())
                            storyObj.put(
                                "thumbnail",
                                reelMedia.getImage_versions2().getCandidates().first().getUrl()
                            )
                            if (reelMedia.getVideo_versions() == null || reelMedia.getVideo_versions().isEmpty()) {
                                storyObj.put(
                                    "url",
                                    reelMedia.getImage_versions2().getCandidates().get(0).getUrl()
                                )
                            } else {
                                storyObj.put(
                                    "url",
                                    reelMedia.getVideo_versions().get(0).getUrl()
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
                listener.onError(error?.message.toString())
            }
        }

    }
}
