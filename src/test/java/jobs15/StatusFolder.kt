package jobs15

import android.database.Cursor
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import java.io.File
import java.net.URLConnection

/**
 * Stands in for the device's external-storage documents provider: serves "primary:<path>" documents from the test's
 * external storage folder, so a document tree the app is granted can be read.
 */
class StatusFolder : DocumentsProvider() {
    private fun file(id: String) = File(Environment.getExternalStorageDirectory(), id.substringAfter(':'))
    private fun row(c: MatrixCursor, id: String) = file(id).let { f ->
        c.addRow(arrayOf(id, f.name, if (f.isDirectory) Document.MIME_TYPE_DIR else URLConnection.guessContentTypeFromName(f.name),
            f.lastModified(), f.length(), 0))
    }
    private fun cursor() = MatrixCursor(arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
        Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS))

    override fun onCreate() = true
    override fun queryRoots(projection: Array<out String>?): Cursor = MatrixCursor(arrayOf("root_id"))
    override fun queryDocument(id: String, projection: Array<out String>?): Cursor = cursor().also { row(it, id) }
    override fun queryChildDocuments(parent: String, projection: Array<out String>?, sort: String?): Cursor =
        cursor().also { c -> file(parent).listFiles()?.forEach { row(c, "$parent/${it.name}") } }
    override fun isChildDocument(parent: String, id: String) = id.startsWith("$parent/")
    override fun openDocument(id: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.MODE_READ_ONLY)

    companion object {
        const val AUTHORITY = "com.android.externalstorage.documents"
        const val STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
    }
}
