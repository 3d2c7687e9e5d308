package contract

import app.ui.ActionListener

/**
 * Listener bound to activity_settings: the toolbar calls onCancel/onConfirm, the rows their
 * item handlers (rows 1 and 2 both call onFirstItemClicked).
 */
interface Presenter : ActionListener {
    fun onFirstItemClicked()
    fun onThirdItemClicked()
    fun onFourthItemClicked()
    fun onFifthItemClicked()
    fun onSixthItemClicked()
    fun onSeventhItemClicked()
    fun onEighthItemClicked()
}
