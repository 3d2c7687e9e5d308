package jobs11

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/** The system's media store, which Robolectric lacks: keeps inserted rows and their bytes in files. */
class MediaProvider : ContentProvider() {
    val rows = mutableListOf<ContentValues>()
    private fun file(uri: Uri) = File(context!!.cacheDir, "media-${uri.lastPathSegment}")

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection ?: arrayOf("_id"))
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows += ContentValues(values)
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1
    override fun getType(uri: Uri): String? = null
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri).apply { createNewFile() }, ParcelFileDescriptor.parseMode(mode))
}
