/*
 * Declares navigation commands for the browser screen, each taking no arguments and returning
 * nothing.
 */
package com.task.ui.screens.browser

interface BrowserNavigator {
    fun onMenuOpen()
    fun onBookmark()
    fun onHome()
    fun onShowTabs()
    fun onForward()
    fun onReload()
    fun onCloseTab()

}
