/*
 * Tracks each dialog shown through show so that dismissAll can dismiss all of them and empty the
 * list.
 */
package app.ads2

import androidx.appcompat.app.AlertDialog

object DialogManager {
    private val dialogs = mutableListOf<AlertDialog>()

    fun show(dialog: AlertDialog) {
        dialogs.add(dialog)
        dialog.show()
    }

    fun dismissAll() {
        for (dialog in dialogs) {
            dialog.dismiss()
        }
        dialogs.clear()
    }
}
