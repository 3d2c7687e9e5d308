// Stand-in for ExoPlayer 2's media sources (see com.google.android.exoplayer2.Player): only the members the app calls.
package com.google.android.exoplayer2.source

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.DataSource

open class MediaSource(val mediaItem: MediaItem) {
    interface Factory
}

class DefaultMediaSourceFactory(dataSourceFactory: DataSource.Factory) : MediaSource.Factory

class ProgressiveMediaSource(mediaItem: MediaItem) : MediaSource(mediaItem) {
    class Factory(dataSourceFactory: DataSource.Factory) : MediaSource.Factory {
        fun createMediaSource(mediaItem: MediaItem) = ProgressiveMediaSource(mediaItem)
    }
}
