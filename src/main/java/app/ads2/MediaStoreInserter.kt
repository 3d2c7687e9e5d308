/*
 * Copies a local image or video file into the shared MediaStore collection and returns its content
 * uri, or null when the type is unsupported or the write fails. insertMedia picks the video or
 * image path by extension. Both paths first look up an existing row with the same display name,
 * then insert a new row, stream the file bytes into it and, on API 29 and later, clear the pending
 * flag. The relative folder comes from getRelativePath, and a failed insert throws rather than
 * returning null.
 */
package app.ads2

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

object MediaStoreInserter {
    /**
     * Only the file name is matched, so an existing entry named "cat.png" is reused even if its
     * content differs, and nothing is written to it.
     */
    private fun insertImage(contentResolver: ContentResolver, file: File): Uri? {
        val cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME), "${MediaStore.Images.Media.DISPLAY_NAME} == ?", arrayOf(file.name), null) ?: return null

        val imageIdCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)

        // The first matching row ends the method, and its id becomes the returned uri.
        while (cursor.moveToNext()) {
            val imageId = cursor.getLong(imageIdCol)
            cursor.close()
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
        }
        cursor.close()

        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        }

        // The extension match is case-sensitive: "photo.JPG" gives "JPG" and returns null before
        // any row is inserted.
        when(file.extension) {
            "jpg", "jpeg" -> values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            "png" -> values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            else -> return null
        }

        // From API 29 the item is placed by relative path and marked pending, so other apps don't
        // see it while its bytes are still being written.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, getRelativePath(file.name))
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
        }

        val contentUri = if (Build.VERSION.SDK_INT >= 29) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        // A null insert result throws here instead of returning null, unlike the other failures.
        val uri: Uri = contentResolver.insert(contentUri, values) ?: throw RuntimeException("MediaStore failed for some reason")

        val outputStream = contentResolver.openOutputStream(uri)

        if (outputStream != null) {
            // On a write error the row is deleted and null is returned.
            outputStream.use { output ->
                try {
                    // The whole file is read into memory before it is written.
                    output.write(file.readBytes())
                    output.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    contentResolver.delete(uri, null, null)
                    return null
                }
            }
        }

        // Clearing first means the update changes only the pending flag, not the name or the type.
        values.clear()
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            contentResolver.update(uri, values, null, null)
        }

        return uri
    }


    private fun insertVideo(contentResolver: ContentResolver, file: File): Uri? {
        val cursor = contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME),
            "${MediaStore.Video.Media.DISPLAY_NAME} == ?",
            arrayOf(file.name),
            null
        ) ?: return null

        val imageIdCol = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)

        while (cursor.moveToNext()) {
            val imageId = cursor.getLong(imageIdCol)
            cursor.close()
            return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, imageId)
        }

        cursor.close()

        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        }

        // Only lower-case "mp4" is accepted; anything else routed here returns null.
        when(file.extension) {
            "mp4" -> values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            else -> return null
        }

        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, getRelativePath(file.name))
            values.put(MediaStore.Video.Media.IS_PENDING, 1)
        }

        val contentUri = if (Build.VERSION.SDK_INT >= 29) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        val uri: Uri = contentResolver.insert(contentUri, values) ?: throw RuntimeException("MediaStore failed for some reason")

        val outputStream = contentResolver.openOutputStream(uri)

        if (outputStream != null) {
            outputStream.use { output ->
                try {
                    output.write(file.readBytes())
                    output.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    contentResolver.delete(uri, null, null)
                    return null
                }
            }
        }

        values.clear()
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            contentResolver.update(uri, values, null, null)
        }

        return uri
    }

    /**
     * endsWith on the extension sends "clip.mp4" to the video path; every other extension,
     * including "png", goes to the image path.
     */
    fun insertMedia(contentResolver: ContentResolver, file: File): Uri? {
        return if (file.extension.endsWith("mp4")) {
            insertVideo(contentResolver, file)
        }
        else {
            insertImage(contentResolver, file)
        }
    }

    /**
     * Example: "clip.mp4" gives "DCIM/".
     */
    private fun getRelativePath(fileName: String): String {
        return Environment.DIRECTORY_DCIM + "/"
    }
}
