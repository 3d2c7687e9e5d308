package com.calvetec.rennolin.ui.stories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt ViewModel map key for StoriesViewModel: its fully qualified class name.
 */
public final class StoriesViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides("com.calvetec.rennolin.ui.stories.StoriesViewModel");
  }
}
