package com.task.ui.component.downloads;

import dagger.internal.Factory;

import app.data.ContentRepository;

import javax.inject.Provider;

/**
 * A creation function that can be used to construct {@link SavedViewModel}.
 */
public final class SavedViewModelCreator implements Factory<SavedViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public SavedViewModelCreator(Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public SavedViewModel get() {
    return createSavedViewModel(contentRepositoryProvider.get());
  }

  /**
   * Creates a new {@link SavedViewModel} backed by the given repository.
   */
  public static SavedViewModel createSavedViewModel(ContentRepository contentRepository) {
    // Builds a fresh SavedViewModel on every call; nothing is cached here.
    return new SavedViewModel(contentRepository);
  }
}
