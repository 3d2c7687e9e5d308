package com.task.ui.component.downloads;

/**
 * Declares no fields or methods, only a final, empty type.
 */
public final class DownloadsModule {
}
