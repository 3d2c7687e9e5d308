package repository

import api.InstagramApi
import app.ads2.safeApiCall

/** A profile's posts and highlight reels from Instagram; each answer is an ApiResult. */
class ProfileRepository(private val api: InstagramApi) {
    suspend fun getUserPosts(url: String, cookie: String) = safeApiCall { api.getUserPosts(url, cookie) }

    suspend fun fetchHighlights(url: String, cookie: String) = safeApiCall { api.getUserHighlights(url, cookie) }

    suspend fun getHighlight(cookie: String, reelKey: String) = safeApiCall { api.getHighlight(cookie, reelKey) }
}
