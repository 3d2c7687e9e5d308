/*
 * Creates ViewPostViewModel from a ContentRepository provider. get reads the provider on every
 * call and returns a new ViewModel each time, while the static create serves callers that already
 * hold the repository.
 */
package com.task.ui.component.viewPosts;

import app.data.ContentRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewPostViewModelFactory implements Factory<ViewPostViewModel> {
    private final Provider<ContentRepository> contentRepositoryProvider;

    public ViewPostViewModelFactory(Provider<ContentRepository> contentRepositoryProvider) {
        this.contentRepositoryProvider = contentRepositoryProvider;
    }

    @Override
    public ViewPostViewModel get() {
        return create(contentRepositoryProvider.get());
    }

    public static ViewPostViewModel create(ContentRepository contentRepository) {
        return new ViewPostViewModel(contentRepository);
    }
}
