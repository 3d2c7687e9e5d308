package app.resources

import android.content.Context
import android.os.Environment
import urls.ApiUrls
import java.io.File

/**
 * Storage folders (each path ends in "/") and the profile page URLs. init runs in App.onCreate,
 * before any folder is read. Saved posts keep their file names relative to downloadPath().
 */
object AppConfig {
    private lateinit var downloads: String
    private lateinit var shareDir: String
    lateinit var storiesDir: String
        private set

    fun init(ctx: Context) {
        downloads = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            ctx.applicationInfo.loadLabel(ctx.packageManager).toString()
        ).path + "/"
        storiesDir = ctx.cacheDir.path + "/stories/"
        shareDir = ctx.cacheDir.path + "/share/"
        listOf(downloads, storiesDir, shareDir).forEach { File(it).mkdirs() }
    }

    fun downloadPath() = downloads

    /** Folder for the copies made only to be shared. */
    fun secondaryKey() = shareDir

    fun firstPageUrl(userId: String) = ApiUrls.userPostsUrl(userId, null)

    fun userPostsNextPage(userId: String, endCursor: String?) = ApiUrls.userPostsUrl(userId, endCursor)

    fun igtvNextPage(userId: String, endCursor: String?) = ApiUrls.igtvUrl(userId, endCursor)
}
