/*
 * Assigns the supplied SharedPrefs to the given HomeActivity's sharedPrefs field.
 */
package com.task.ui.component.home;

public final class HomeActivityFieldInjector {
  public static void injectMembers(HomeActivity instance, prefs.SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
