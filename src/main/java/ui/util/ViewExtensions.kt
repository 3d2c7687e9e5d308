package ui.util

import android.view.View

/**
 * GONE removes the view from layout, unlike INVISIBLE, which keeps its space.
 */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
