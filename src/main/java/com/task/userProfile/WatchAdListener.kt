package com.task.userProfile

import android.app.Dialog
import android.widget.ProgressBar

/** What the watch-ad dialog (utils.createDialog) reports and asks. */
interface WatchAdListener {
    fun onCloseClicked(dialog: Dialog)
    fun onWatchClicked(dialog: Dialog, progress: ProgressBar)
    fun getUpgradeMessage(): CharSequence
}
