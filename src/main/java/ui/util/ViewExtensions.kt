/*
 * Top-level helpers: hide removes a view from the layout, and show displays it.
 */
package ui.util

import android.view.View

fun hide(view: View) {
    view.visibility = View.GONE
}

fun show(view: View) {
    view.visibility = View.VISIBLE
}
