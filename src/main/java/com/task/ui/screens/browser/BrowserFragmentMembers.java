/*
 * Assigns the given SharedPrefs to a BrowserFragment's sharedPrefs field during injection.
 */
package com.task.ui.screens.browser;

import prefs.SharedPrefs;

public final class BrowserFragmentMembers {
  public static void injectDependency(BrowserFragment instance, SharedPrefs dependency) {
    instance.sharedPrefs = dependency;
  }
}
