/*
 * View and Context conveniences for hiding the keyboard, showing snackbars and toasts, and setting
 * visibility only when it differs. The snackbar hooks into GlobalTasks, calling flush when it is
 * shown and runWhenIdle once it is dismissed.
 */
package app.ads2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

fun View.hideKeyboard() {
    // The safe cast leaves imm null if the service is not an InputMethodManager, and the hide call
    // is then skipped.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showSnackbar(
    snackbarText: String,
    timeLength: Int = Snackbar.LENGTH_SHORT
) {
    Snackbar.make(this, snackbarText, timeLength).apply {
        addCallback(object : Snackbar.Callback() {
            override fun onShown(snackbar: Snackbar?) {
                GlobalTasks.flush()
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Runs on every dismissal, whether by timeout, swipe or action.
                GlobalTasks.runWhenIdle()
            }
        })
    }.show()
}

fun View.makeGone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.makeInvisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.makeVisible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

/** The same two helpers, called with the view as argument. */
@JvmName("makeGoneOf") fun makeGone(view: View) = view.makeGone()
/**
 * JvmName keeps these from clashing with the extension versions, which compile to the same static
 * signature taking a View.
 */
@JvmName("makeVisibleOf") fun makeVisible(view: View) = view.makeVisible()

fun Context.showToastResource(messageResId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val text = getString(messageResId)
    showToast(text, duration)
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
