package app.common

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import prefs.SharedPrefs
import rating.RatingDialog

/**
 * Utility class responsible for deciding WHEN the Rating Bottom Sheet should be displayed.
 *
 * It only controls showing the [RatingDialog] Fragment.
 */
object RatingPopup {

    private var enabled = true

    /**
     * Entry point for showing the rating sheet.
     *
     * @param lifecycle Lifecycle of the host component
     * @param fragmentManager Required to attach DialogFragment
     * @param route Passed to the created dialog
     * @param force If true → show without the frequency check
     * @param checkState If true → show without requiring the RESUMED state
     */
    fun show(
        lifecycle: Lifecycle,
        fragmentManager: FragmentManager,
        route: String,
        force: Boolean = false,
        checkState: Boolean = false
    ) {

        if (!checkState) {
            // Lifecycle must be RESUMED unless checkState is set
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
        }

        showIfDue(fragmentManager, route, force)
    }

    /**
     * Logic for determining IF popup should be displayed.
     */
    private fun showIfDue(
        fragmentManager: FragmentManager,
        route: String,
        force: Boolean
    ) {
        // A forced call skips both the frequency check and the enabled flag.
        if (force) {
            showSheet(fragmentManager, route)
            return
        }

        // Fetch frequency from Remote Config
        val remoteConfig = RemoteConfigProvider.remoteConfig
        // Clamped to at least 1 so the modulo below never divides by zero; a config value of 0 or
        // less acts as 1 and shows on every session.
        val frequency = remoteConfig.getLong("rate_popup_frequency").coerceAtLeast(1)

        // If enabled and not yet rated → check session count logic
        if (enabled && !SharedPrefs.getBoolean("RATED") && (SharedPrefs.getInt("sessionCount") % frequency).toInt() == 0) {
            showSheet(fragmentManager, route)
        }
    }

    /**
     * Creates or reuses existing RatingDialog
     * and shows it using FragmentManager
     */
    private fun showSheet(
        fragmentManager: FragmentManager,
        route: String
    ) {
        val existing = fragmentManager.findFragmentByTag("RatingBottomSheet")

        // A reused dialog keeps the route it was created with; this route only reaches a newly
        // created one.
        val dialog = existing as? RatingDialog
            ?: RatingDialog.newInstance(route)

        // Skips the call while the dialog is attached, so repeated calls never stack a second
        // sheet.
        if (!dialog.isAdded) {
            dialog.show(fragmentManager, "RatingBottomSheet")
        }
    }

    /**
     * Enables or disables the frequency-based popup
     */
    fun setEnabled(value: Boolean) {
        enabled = value
    }
}
