/*
 * Stores the provided SharedPrefs into the sharedPrefs field of a ViewPostActivity.
 */
package com.task.ui.component.viewPosts;

public final class ViewPostActivityFieldInjector {
  public static void injectMembers(ViewPostActivity instance, prefs.SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
