package com.task.ui.component.viewPosts;

import app.keys.ClassNameResolver;
import app.provider.KeyProvider;

public final class ViewPostViewModelKeyProvider implements KeyProvider {
    /**
     * The key is derived from the class-name string, so changing that string changes the key.
     */
    public static String viewModelKey() {
        return ClassNameResolver.resolve(ViewPostViewModelClassName.viewModelClassName());
    }
}
