package com.task.ui.component.downloads;

import bd.Factory;

import r0.ContentRepository;

/**
 * A creation function that can be used to construct {@link SavedViewModel}.
 */
public final class SavedViewModelCreator implements Factory {
  /**
   * Creates a new {@link SavedViewModel} backed by the given repository.
   */
  public static SavedViewModel createSavedViewModel(ContentRepository contentRepository) {
    // Builds a fresh SavedViewModel on every call; nothing is cached here.
    return new SavedViewModel(contentRepository);
  }
}
