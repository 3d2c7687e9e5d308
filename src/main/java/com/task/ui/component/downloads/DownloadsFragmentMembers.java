package com.task.ui.component.downloads;

import prefs.SharedPrefs;

public final class DownloadsFragmentMembers {
  /**
   * Plain field assignment, so the sharedPrefs field must be reachable from this package.
   */
  public static void injectSharedPrefs(DownloadsFragment instance, SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
