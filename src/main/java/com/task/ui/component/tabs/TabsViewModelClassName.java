/*
 * Returns a fixed string holding the fully qualified TabsViewModel class name.
 */
package com.task.ui.component.tabs;

public final class TabsViewModelClassName {
    public static String viewModelClassName() {
        return "com.task.ui.component.tabs.TabsViewModel";
    }
}
