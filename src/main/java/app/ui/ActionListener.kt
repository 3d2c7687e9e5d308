/*
 * A confirm/cancel callback: onConfirm must be implemented, while onCancel does nothing by
 * default.
 */
package app.ui

interface ActionListener {
    fun onConfirm()
    fun onCancel() {}
}
