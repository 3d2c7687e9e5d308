package app.network

import com.task.model.FbVideoResponse
import com.task.model.TiktokVideo
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The TikTok and Facebook video resolver on NetworkModule's backend Retrofit. */
interface VideoMediaService {
    /** body is {"url": link}. */
    @POST("video/tiktok")
    suspend fun getTiktokVideo(@Body body: RequestBody): Response<TiktokVideo>

    @GET("video/facebook")
    suspend fun getFbVideo(@Query("url") url: String): Response<FbVideoResponse>
}
