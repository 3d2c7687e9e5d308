package api

import com.google.gson.JsonObject
import com.task.model.HighlightItemsResponse
import com.task.model.UserInfoResponse
import com.task.model.UserStoriesResponse
import com.task.model.collections.CollectionResponse
import com.task.model.highlights.UserHighlightsResponse
import com.task.model.userposts.UserPostsResponse
import com.task.model.igtv.IGTVResponse
import com.task.model.mediaInfo.MediaInfoResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Instagram's private API on RetrofitProvider's Instagram Retrofit (base https://i.instagram.com/). Each call
 * sends the stored session cookie.
 */
interface InstagramApi {
    @GET("api/v1/media/{mediaId}/info/")
    suspend fun getMediaInfo(@Header("Cookie") cookie: String, @Path("mediaId") mediaId: Long): MediaInfoResponse

    /** The same answer as getMediaInfo, unparsed, for the server parser. */
    @GET("api/v1/media/{mediaId}/info/")
    suspend fun parseMediaInfo(@Header("Cookie") cookie: String, @Path("mediaId") mediaId: Long): JsonObject

    /** reelId is "highlight:<id>"; the answer's reels map is keyed by it. */
    @GET("api/v1/feed/reels_media/")
    suspend fun getHighlight(@Header("Cookie") cookie: String, @Query("reel_ids") reelId: String): HighlightItemsResponse

    @GET("api/v1/feed/user/{userId}/reel_media/")
    suspend fun getUserStories(@Header("Cookie") cookie: String?, @Path("userId") userId: Long): UserStoriesResponse

    @GET("api/v1/users/{userId}/info/")
    suspend fun getUserInfo(@Header("Cookie") cookie: String, @Path("userId") userId: Long): UserInfoResponse

    /** url is a whole profile GraphQL page URL (urls.ApiUrls). */
    @GET
    suspend fun getUserPosts(@Url url: String, @Header("Cookie") cookie: String): UserPostsResponse

    @GET
    suspend fun getUserHighlights(@Url url: String, @Header("Cookie") cookie: String): UserHighlightsResponse

    @GET("api/v1/feed/collection/{collectionId}/posts/")
    suspend fun getCollectionPosts(@Header("Cookie") cookie: String, @Path("collectionId") collectionId: String): CollectionResponse

    @GET
    fun getIgtvPosts(@Url url: String, @Header("Cookie") cookie: String): Call<IGTVResponse?>?
}
