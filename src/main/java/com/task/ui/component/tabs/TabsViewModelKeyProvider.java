/*
 * Supplies the TabsViewModel class name as a string, passed through a non-null check that throws
 * NullPointerException on null.
 */
package com.task.ui.component.tabs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabsViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(TabsViewModelClassName.viewModelClassName());
    }
}
