/*
 * Wraps VideoMediaService for two video lookups and returns the raw Retrofit Response. Callers
 * must therefore check for success and read the body themselves.
 */
package app.repository

import app.network.VideoMediaService
import com.task.model.FbVideoResponse
import com.task.model.TiktokVideo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

class VideoRepository(private val videoMediaService: VideoMediaService) {
    suspend fun fetchTikTokVideo(url: String): Response<TiktokVideo> {
        // JSONObject escapes the URL, giving a body such as {"url":"..."}, which is sent as UTF-8
        // JSON.
        val json = JSONObject().put("url", url).toString()
        val body = json.toRequestBody(
            "application/json; charset=utf-8".toMediaType()
        )
        return videoMediaService.getTiktokVideo(body)
    }

    suspend fun fetchFbVideo(url: String): Response<FbVideoResponse> {
        return videoMediaService.getFbVideo(url)
    }
}
