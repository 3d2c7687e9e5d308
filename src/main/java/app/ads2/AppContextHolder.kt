/*
 * Keeps the process Application in a global that init must set before scanFiles, which hands it to
 * MediaScannerConnection with the given paths.
 */
package app.ads2

import android.app.Application
import android.media.MediaScannerConnection

object AppContextHolder {
    public lateinit var app: Application

    @JvmStatic
    fun init(appContext: Application) {
        app = appContext
    }
    @JvmStatic
    fun scanFiles(files: Array<out String>, mimeTypes: Array<out String>? = null, callback: MediaScannerConnection.OnScanCompletedListener? = null) {
        MediaScannerConnection.scanFile(app, files, mimeTypes, callback)
    }
}
