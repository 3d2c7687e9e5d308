// Stand-in for ExoPlayer 2 (com.google.android.exoplayer, served by no registry reached here): only the members the
// app calls. No frames are decoded: prepare() reads the media's bytes on a background thread and reports loading on,
// then off (or a PlaybackException when they can't be read); the duration stays unknown (C.TIME_UNSET).
package com.google.android.exoplayer2

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.source.MediaSource
import java.net.URL
import kotlin.concurrent.thread

interface Player {
    interface Listener {
        fun onIsLoadingChanged(isLoading: Boolean) {}
        fun onPlayerError(error: PlaybackException) {}
    }
}

class PlaybackException(message: String?, cause: Throwable?) : Exception(message, cause)

class MediaItem private constructor(val uri: Uri) {
    companion object {
        @JvmStatic fun fromUri(uri: Uri) = MediaItem(uri)
        @JvmStatic fun fromUri(uri: String) = MediaItem(Uri.parse(uri))
    }
}

open class ExoPlayer : Player {
    class Builder(context: Context) {
        fun setMediaSourceFactory(factory: MediaSource.Factory) = this
        fun build() = ExoPlayer()
    }

    private val listeners = ArrayList<Player.Listener>()
    private val main = Handler(Looper.getMainLooper())
    private var released = false
    var playWhenReady = false
    val duration: Long get() = -9223372036854775807L // C.TIME_UNSET

    fun addListener(listener: Player.Listener) { listeners.add(listener) }
    fun seekTo(positionMs: Long) {}
    fun stop() {}
    fun release() { released = true; listeners.clear() }

    fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        val uri = mediaSource.mediaItem.uri.toString()
        main.post { if (!released) listeners.toList().forEach { it.onIsLoadingChanged(true) } }
        thread {
            val error = try { URL(uri).openStream().use { it.readBytes() }; null } catch (e: Exception) { PlaybackException(e.message, e) }
            main.post { if (!released) listeners.toList().forEach { if (error == null) it.onIsLoadingChanged(false) else it.onPlayerError(error) } }
        }
    }
}
