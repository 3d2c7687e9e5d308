package app.util

import java.util.Locale

/** A byte count for display: e.g. 512 B, 3.4 KB, 12.5 MB. */
object FileSizeFormatter {
    fun format(bytes: Long): String = when {
        bytes >= 1L shl 20 -> String.format(Locale.US, "%.1f MB", bytes / 1048576.0)
        bytes >= 1L shl 10 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
        else -> "$bytes B"
    }
}
