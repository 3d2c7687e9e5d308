/*
 * Returns the fully qualified ViewPostViewModel class name as a constant string.
 */
package com.task.ui.component.viewPosts;

public final class ViewPostViewModelClassName {
    public static String viewModelClassName() {
        return "com.task.ui.component.viewPosts.ViewPostViewModel";
    }
}
