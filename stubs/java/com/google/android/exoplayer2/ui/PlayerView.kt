// Stand-in for ExoPlayer 2's PlayerView (see com.google.android.exoplayer2.Player): an empty frame that holds its
// player; no video surface or controls are drawn.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var player: Player? = null
    var useController = true

    fun setShutterBackgroundColor(color: Int) = setBackgroundColor(color)

    companion object {
        /** Hands the player from one view to the other; the old view is left without one. */
        @JvmStatic
        fun switchTargetView(player: Player, oldPlayerView: PlayerView?, newPlayerView: PlayerView?) {
            if (oldPlayerView === newPlayerView) return
            newPlayerView?.player = player
            oldPlayerView?.player = null
        }
    }
}
