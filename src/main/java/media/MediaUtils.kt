package media

import android.content.Context
import android.media.MediaScannerConnection
import androidx.fragment.app.DialogFragment
import java.io.File

/** Sizes the dialog's window to the given percentages of the screen's width and height. */
fun setDialogSize(fragment: DialogFragment, widthPercent: Int, heightPercent: Int) {
    val metrics = fragment.resources.displayMetrics
    fragment.dialog?.window?.setLayout(metrics.widthPixels * widthPercent / 100, metrics.heightPixels * heightPercent / 100)
}

/** Deletes the file; a rescan of its path drops its media entry. */
fun deleteFile(context: Context, file: File): Boolean {
    val deleted = file.delete()
    if (deleted) MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
    return deleted
}
