/*
 * Actions on an item: delete or download.
 */
package app.ui

enum class ItemAction {
    Delete,Download
}
