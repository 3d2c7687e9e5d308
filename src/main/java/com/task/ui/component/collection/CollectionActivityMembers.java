package com.task.ui.component.collection;

import prefs.SharedPrefs;

public final class CollectionActivityMembers {
  /**
   * Writes the field directly, so the sharedPrefs field must be visible to this package.
   */
  public static void injectSharedPrefs(CollectionActivity instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
