// Stand-in for ExoPlayer 2's SimpleExoPlayer (see Player.kt): keeps the item and position it is given; plays nothing.
package com.google.android.exoplayer2

import android.content.Context

class SimpleExoPlayer : ExoPlayer() {
    class Builder(context: Context) {
        fun build() = SimpleExoPlayer()
    }

    var mediaItem: MediaItem? = null
        private set
    var currentPosition = 0L
        private set
    var currentWindowIndex = 0
        private set

    fun setMediaItem(item: MediaItem) { mediaItem = item }
    fun seekTo(windowIndex: Int, positionMs: Long) { currentWindowIndex = windowIndex; currentPosition = positionMs }
    fun prepare() {}
    fun pause() { playWhenReady = false }
}
