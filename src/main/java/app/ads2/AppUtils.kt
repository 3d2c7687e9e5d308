package app.ads2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.ContentResolver
import android.provider.MediaStore
import app.repository.ApiResult
import com.task.model.mediaInfo.CarouselMedia
import com.task.model.mediaInfo.MediaItem
import kotlinx.coroutines.CancellationException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File
import java.io.IOException

/**
 * Runs a remote call: Success with its answer, or Failure with the HTTP code (-1 and isNetworkError when no
 * answer came).
 */
suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> = try {
    ApiResult.Success(call())
} catch (e: Exception) {
    if (e is CancellationException) throw e
    ApiResult.Failure(if (e is HttpException) e.code() else -1, e, e is IOException)
}

object AppUtils {
    private const val SHORTCODE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_"

    suspend fun <T> safeApiCall(call: suspend () -> T): ApiResult<T> = app.ads2.safeApiCall(call)

    suspend fun <T> execute(call: suspend () -> T): ApiResult<T> = app.ads2.safeApiCall(call)

    /** The link to save for one media item: its first video version, else its first (largest) image. */
    fun mediaUrlOf(item: JSONObject): String? =
        item.optJSONArray("video_versions")?.optJSONObject(0)?.optString("url")
            ?: item.optJSONObject("image_versions2")?.optJSONArray("candidates")?.optJSONObject(0)?.optString("url")

    fun mediaUrlOf(item: MediaItem): String? =
        item.video_versions?.firstOrNull()?.url ?: item.image_versions2?.candidates?.firstOrNull()?.url

    fun mediaUrlOf(item: CarouselMedia): String? =
        item.video_versions?.firstOrNull()?.url ?: item.image_versions2.candidates.firstOrNull()?.url

    /** Deletes a saved file and its MediaStore row. */
    fun deleteFile(file: File, contentResolver: ContentResolver): Boolean {
        contentResolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", arrayOf(file.absolutePath))
        return file.delete()
    }

    /** A post's shortcode read as a number in base 64: its media id. */
    fun toId(shortcode: String): Long = shortcode.fold(0L) { id, c -> id * 64 + SHORTCODE_ALPHABET.indexOf(c) }

    fun postTypeName(postCategory: Int): String = listOf(
        "Other", "Post", "Story", "DP", "Reel", "IGTV", "Highlight", "Music", "Caption", "Created"
    ).getOrElse(postCategory) { "Other" }

    fun platformName(platform: Int): String = listOf(
        "Other", "Instagram", "Facebook", "TikTok", "Tools", "Dailymotion", "Twitter"
    ).getOrElse(platform) { "Other" }

    /** Hands a message to the user's mail app (a chooser of the apps that take mailto:). */
    fun sendToEmail(context: Context, message: String) = context.startActivity(Intent.createChooser(
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, message), null))
}
