package models

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.task.model.mediaInfo.ImageVersions2
import com.task.model.mediaInfo.MediaInfoResponse
import com.task.model.mediaInfo.VideoVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A media-info answer as the download flow reads it: Gson gives the MediaInfoResponse, and the
 * hand-written Moshi adapters (VideoVersion, ImageVersions2, ImageCandidate) give the media lists.
 */
class MediaInfoJsonTest {
    private val json = """
        {"num_results": 1, "status": "ok", "items": [{
          "id": "3141592653_42", "pk": "3141592653", "code": "AbCdEf", "media_type": 2,
          "taken_at": 1700000000, "like_count": 12, "video_duration": 7.5, "has_audio": true,
          "caption": {"pk": "9", "text": "hello #sea", "user_id": 42, "media_id": "3141592653_42"},
          "user": {"pk": 42, "username": "sample.user", "full_name": "Sample User",
                   "profile_pic_url": "https://cdn.example/p.jpg",
                   "friendship_status": {"following": true, "outgoing_request": false}},
          "image_versions2": {"candidates": [
            {"width": 1080, "height": 1920, "url": "https://cdn.example/big.jpg"},
            {"width": 240, "height": 426, "url": "https://cdn.example/small.jpg", "scans_profile": "e15"}]},
          "video_versions": [
            {"type": 101, "width": 720, "height": 1280, "url": "https://cdn.example/v720.mp4", "id": "a"},
            {"type": 103, "width": 480, "height": 852, "url": "https://cdn.example/v480.mp4", "id": "b"}]
        }]}
    """.trimIndent()

    @Test
    fun mediaInfoParsesIntoTheDownloadModels() {
        val response = Gson().fromJson(json, MediaInfoResponse::class.java)
        val item = response.items.single()
        assertEquals(2, item.media_type)
        assertEquals("sample.user", item.user.username)
        assertTrue(item.user.friendship_status.following)
        assertEquals("hello #sea", item.caption!!.text)

        val itemJson = JsonParser.parseString(json).asJsonObject["items"].asJsonArray[0].asJsonObject
        val moshi = Moshi.Builder().build()
        val videoAdapter: JsonAdapter<List<VideoVersion>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java, VideoVersion::class.java))
        val videos = videoAdapter.fromJson(itemJson["video_versions"].toString())!!
        assertEquals(listOf(720, 480), videos.map { it.width })
        assertEquals("https://cdn.example/v720.mp4", videos[0].url)
        assertEquals(videos, item.video_versions)

        val images = moshi.adapter(ImageVersions2::class.java).fromJson(itemJson["image_versions2"].toString())!!
        assertEquals("https://cdn.example/small.jpg", images.candidates.last().url)
        assertEquals(item.image_versions2, images)
    }
}
