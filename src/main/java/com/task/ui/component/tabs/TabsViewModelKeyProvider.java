package com.task.ui.component.tabs;

import app.keys.ClassNameResolver;
import app.provider.KeyProvider;

public final class TabsViewModelKeyProvider implements KeyProvider {
    /**
     * The key is derived from the class-name string, so changing that string changes the key.
     */
    public static String viewModelKey() {
        return ClassNameResolver.resolve(TabsViewModelClassName.viewModelClassName());
    }
}
