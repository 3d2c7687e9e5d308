/*
 * Assigns the given SharedPrefs to a WebFragment's sharedPrefs field during injection.
 */
package com.task.ui.screens.web;

import prefs.SharedPrefs;

public final class WebFragmentMembers {
  public static void injectDependency(WebFragment instance, SharedPrefs dependency) {
    instance.sharedPrefs = dependency;
  }
}
