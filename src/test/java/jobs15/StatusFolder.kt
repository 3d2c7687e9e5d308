package jobs15

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import java.io.File
import java.net.URLConnection

/**
 * Stands in for the device's external-storage documents provider: serves "primary:<path>" documents (and a document's
 * children) from the test's external storage folder, so a document tree the app is granted can be read. A plain
 * ContentProvider, as Robolectric's resolver calls the 5-argument query() that DocumentsProvider refuses. The files'
 * contents are registered with the resolver by the test.
 */
class StatusFolder : ContentProvider() {
    private fun file(id: String) = File(Environment.getExternalStorageDirectory(), id.substringAfter(':'))
    private fun row(c: MatrixCursor, id: String) = file(id).let { f ->
        val values = mapOf(Document.COLUMN_DOCUMENT_ID to id, Document.COLUMN_DISPLAY_NAME to f.name, Document.COLUMN_MIME_TYPE to
            if (f.isDirectory) Document.MIME_TYPE_DIR else URLConnection.guessContentTypeFromName(f.name),
            Document.COLUMN_LAST_MODIFIED to f.lastModified(), Document.COLUMN_SIZE to f.length(), Document.COLUMN_FLAGS to 0)
        c.addRow(c.columnNames.map { values[it] })
    }

    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val id = DocumentsContract.getDocumentId(uri)
        val c = MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE))
        if (uri.lastPathSegment == "children") file(id).listFiles()?.forEach { row(c, "$id/${it.name}") } else row(c, id)
        return c
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"
        const val STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
    }
}
