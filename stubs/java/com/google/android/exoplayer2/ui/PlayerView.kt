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
}
