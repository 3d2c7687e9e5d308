// Stand-in for PRDownloader's OnStartOrResumeListener (see com.downloader.PRDownloader).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
