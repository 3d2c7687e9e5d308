package com.task.ui.component.downloads

/**
 * Shared map of downloads to their listeners, keyed by id.
 */
object DownloadRegistry {
    /**
     * One listener per download id; putting the same id again replaces the earlier listener.
     */
    val downloads = mutableMapOf<Long, ProgressListener>()
}
