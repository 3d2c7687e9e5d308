package com.task.ui.screens.pasteLink;

import prefs.SharedPrefs;

public final class PasteLinkFragmentMembers {
  /**
   * Assigns sharedPrefs directly; each call replaces the previous value, null included.
   */
  public static void injectDependency(PasteLinkFragment instance, SharedPrefs dependency) {
    instance.sharedPrefs = dependency;
  }
}
