package com.task.ui.component.downloads;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

/**
 * The Hilt ViewModel map key for this class.
 */
public final class SavedViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  /**
   * Returns a {@link String} key to use for this {@link androidx.lifecycle.ViewModel}.
   *
   * @return the fully qualified class name
   */
  public static String getKey() {
    // Returns the string from SavedViewModelName, so the key and the name cannot drift apart.
    return Preconditions.checkNotNullFromProvides(SavedViewModelName.getName());
  }
}
