/*
 * Supplies the BrowserViewModel class name as a key; get delegates to getKey, which null-checks it
 * through Dagger.
 */
package com.task.ui.screens.browser;

public final class BrowserViewModelKeyProvider implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BrowserViewModelClassName.getViewModelClassName());
  }
}
