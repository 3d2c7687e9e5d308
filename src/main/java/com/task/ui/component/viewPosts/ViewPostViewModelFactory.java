package com.task.ui.component.viewPosts;

import app.content.ContentRepository;
import app.provider.KeyProvider;

public final class ViewPostViewModelFactory implements KeyProvider {
    /**
     * Builds a new ViewPostViewModel on every call; no instance is kept here.
     */
    public static ViewPostViewModel create(ContentRepository contentRepository) {
        return new ViewPostViewModel(contentRepository);
    }
}
