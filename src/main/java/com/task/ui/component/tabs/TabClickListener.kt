/*
 * Callbacks that a tab list sends to its host for tab, add, close and tutorial actions.
 */
package com.task.ui.component.tabs

import com.calvetec.roomdb.tabs.entity.Tab

interface TabClickListener {
    fun onSliderRequested()
    fun onAddNewTabClicked()
    fun onCloseTabClicked(position: Int, tabItem: Tab)
    fun onTabClicked(position: Int, tabItem: Tab)
}
