package app.network

import com.task.model.ServerParseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/** The server parser on RetrofitProvider's instore Retrofit (base https://api.instore.tools/). */
interface InstoreApi {
    /** id names what body.response holds ("post", "media-info"); the answer carries the parsed Post. */
    @POST("parse/{id}")
    suspend fun parse(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body body: RequestBody
    ): ServerParseResponse
}
