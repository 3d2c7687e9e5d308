/*
 * Finds status media files, copies them and shares them through intents. Before API 30,
 * listStatuses reads a fixed directory on external storage directly. From API 30 it lists a
 * document tree whose URI string is read from the WAStatusDir preference, and openStatusFolder
 * launches the tree picker with request code 998. copyFile follows the same split, taking a plain
 * path below API 30 and a content URI string from 30 on. statusDir is a folder built from
 * AppConstants.primaryKey that ensureStatusDir creates when missing, and getFileName shortens a
 * listed URI into a file name.
 */
package app.media

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile

import free.all.video.downloader.video.downloader.R

import java.io.File
import app.ads2.showToast
import java.io.FileOutputStream
import java.io.IOException

object MediaShareHelper {
    /**
     * Built once, when this object is first initialized, from the cached primaryKey.
     */
    val statusDir = File(
        AppConstants.primaryKey
    )

    private fun getStatusDocuments(context: Context): Array<DocumentFile>? {
        // With no WAStatusDir value saved the method returns null; otherwise the saved string is
        // parsed as a tree URI.
        PreferenceStore.getInstance().getString("WAStatusDir")?.let {
            val pickedDir = DocumentFile.fromTreeUri(context, Uri.parse(it))
            // Read access is required; without it the result is null.
            if (pickedDir != null && pickedDir.exists() && pickedDir.isDirectory && pickedDir.canRead())
                return pickedDir.listFiles()
            return null
        }
        return null
    }

    /**
     * Sorts newest first: a later modification time comes before an earlier one, and equal times
     * tie; both arguments must be File instances.
     */
    private fun compareByLastModified(o1: Any, o2: Any): Int {
        return if ((o1 as File).lastModified() > (o2 as File).lastModified()) {
            -1
        } else if (o1.lastModified() < (o2).lastModified()) {
            1
        } else 0
    }

    /**
     * Below API 30 sourceFile is a filesystem path, copied with overwrite; from 30 it is parsed as
     * a content URI and streamed to destFile. Only IOException is caught and turned into false;
     * other exceptions reach the caller.
     */
    fun copyFile(contentResolver: ContentResolver, sourceFile: String, destFile: String): Boolean {
        try {
            if (Build.VERSION.SDK_INT < 30) File(sourceFile).copyTo(File(destFile), true)
            else {
                val input = contentResolver.openInputStream(
                    Uri.parse(sourceFile)
                )
                // Copies in 4096-byte chunks until read returns zero or -1; use closes both
                // streams even if a write throws.
                input.use { FileOutputStream(destFile).use { fileOutputStream: FileOutputStream ->
                    val buffer = ByteArray(4096)
                    while (true) {
                        val read = input!!.read(buffer)
                        if (read <= 0) break
                        fileOutputStream.write(buffer, 0, read)
                    }
                    input!!.close()
                    fileOutputStream.flush()
                } }
            }
            return true
        } catch (e: IOException) {

            e.printStackTrace()
            return false
        }
    }

    fun ensureStatusDir() {
        if (!statusDir.exists()) {
            statusDir.mkdirs()
        }
    }

    fun listStatuses(context: Context): ArrayList<String>? {
        val fileArrayList = ArrayList<String>();
        // From API 30 entries are document URI strings, newest first, and null means no usable
        // saved tree.
        if (Build.VERSION.SDK_INT >= 30) {
            getStatusDocuments(context)?.sortedByDescending { it.lastModified() }?.let {
                for (i in it.indices) {
                    val fileName = it[i].uri.toString()

                    // The check matches .nomedia anywhere in the string, so any entry containing
                    // it is dropped.
                    if (!fileName.contains(".nomedia")) {
                        if (it[i].uri.toString() != "") fileArrayList.add(it[i].uri.toString())
                    }
                }
            } ?: return null
        } else {

            // Before API 30 entries are absolute paths from a fixed folder; a missing folder or a
            // failed listing gives an empty list, not null.
            val resolveInfo =
                File(
                    Environment.getExternalStorageDirectory()
                        .toString() + "/WhatsApp/Media/.Statuses"
                )
            if (resolveInfo.isDirectory()) {
                resolveInfo.listFiles()?.let {

                    // Newest first, through compareByLastModified.
                    it.sortWith(Comparator { o1: Any?, o2: Any? ->
                        compareByLastModified(o1!!, o2!!)
                    })
                    for (i in it.indices) {
                        val fileName = it[i].absolutePath
                        if (!fileName.contains(".nomedia")) {

                            fileName.let { fileArrayList.add(it) }
                        }
                    }
                }
            }
        }
        return fileArrayList

    }

    fun getFileName(name: String): String {
        // 12 is the length of ".Statuses%2F". A name without it (a plain file's) is kept whole.
        val at = name.indexOf(".Statuses%2F")
        // Example: a document URI ending in .Statuses%2Fa.jpg gives a.jpg, while a plain path
        // /x/a.jpg is returned unchanged.
        return if (at < 0) name else name.substring(at + 12)
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    fun openStatusFolder(activity: Activity) {
        // When the target package isn't installed, the method shows a toast and returns without
        // launching a picker.
        if (!isAppInstalled(activity, "com.whatsapp")) {
            showToast(activity, "Whats App Not installed")
            return
        }
        // If the status folder exists under Android/media, dir is its path with slashes encoded as
        // %2F so the picker can open there; otherwise dir is empty and the initial URI ends right
        // after %3A.
        val dir =
            if (File(
                    Environment.getExternalStorageDirectory()
                        .toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"
                ).isDirectory
            )
                "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses"
            else ""

        val storageManager =
            activity.applicationContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val accessIntent = storageManager.primaryStorageVolume.createOpenDocumentTreeIntent()
        var uri =
            (accessIntent.getParcelableExtra<Parcelable>(DocumentsContract.EXTRA_INITIAL_URI) as Uri?).toString()

        // A URI ending in /root/X becomes one ending in /document/X%3A followed by dir, which
        // points the picker at a document inside the volume rather than at the volume root entry.
        var scheme: String = uri.replace("/root/", "/document/")
        scheme += "%3A$dir"
        accessIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(scheme))

        // Together these flags ask for read, write, prefix-wide and persistable access to the tree
        // the user picks.
        accessIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        accessIntent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
        accessIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        accessIntent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        // The picked tree comes back through the activity's onActivityResult under request code
        // 998.
        activity.startActivityForResult(accessIntent, 998)
    }

    /**
     * Sends a file directly to one package rather than through a chooser. The file must lie under
     * a path the app's FileProvider authority exposes; otherwise getUriForFile throws
     * IllegalArgumentException and nothing is sent.
     */
    fun shareFile(context: Context, filePath: String?, isVideo: Boolean) {
        val uriForFile: Uri
        try {
            val authority = context.packageName + ".provider"

            uriForFile = FileProvider.getUriForFile(context, authority, File(filePath!!))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            return
        }

        val intent = try {
            // Creating new intent for sharing the file
            Intent().apply {
                action = Intent.ACTION_SEND
                setPackage("com.whatsapp")
                putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text))
                putExtra(Intent.EXTRA_STREAM, uriForFile)
                // isVideo only chooses the MIME type; the stream and text extras are the same
                // either way.
                if (isVideo) type = "video/*" else type = "image/*"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

        } catch (e: IllegalArgumentException) {

            e.printStackTrace()
            return
        }

        // Any failure to start the activity, such as the target package being absent, shows a
        // toast instead of propagating.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            try {
                Toast.makeText(context, "Whatsapp not installed", Toast.LENGTH_LONG).show()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Inserts the file into the media store as a new image and shares the returned content URI
     * through a chooser. Any exception, including a null result from insertImage, is printed and
     * the share is dropped.
     */
    fun shareImage(context: Context, filePath: String?) {
        // Share Image on Different Applications
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                context.resources.getString(R.string.share_text)
            )
            val imageUrl: String = MediaStore.Images.Media.insertImage(
                context.contentResolver, filePath, "",
                null
            )
            val uri: Uri = Uri.parse(imageUrl)
            intent.putExtra(
                Intent.EXTRA_STREAM, uri
            )
            intent.type = "image/*"
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.resources.getString(R.string.share_with)
                )
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Unlike shareImage, this shares a FileProvider URI with read permission and a fixed video/mp4
     * type. Only a missing handler is caught, so a bad or null filePath throws to the caller.
     */
    fun shareVideo(context: Context, filePath: String?) {
        val authority: String = context.packageName + ".provider"
        val uriForFile: Uri = FileProvider.getUriForFile(
            context, authority, File(filePath!!)
        )
        val intent =
            Intent(Intent.ACTION_SEND)
        intent.setType("video/mp4")
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(
                Intent.createChooser(
                    intent, "Share Video using"
                )
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No application found to open this file.", Toast.LENGTH_LONG)
                .show()
        }
    }

    // Asks the package manager, as PermissionHelper does
    private fun isAppInstalled(activity: Activity, packageId: String): Boolean {
        return app.ads2.PermissionHelper.isPackageInstalled(activity, packageId)
    }
}
