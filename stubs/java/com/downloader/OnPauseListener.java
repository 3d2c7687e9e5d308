// Stand-in for PRDownloader's OnPauseListener (see com.downloader.PRDownloader).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
