/*
 * Copies the supplied SharedPrefs into the sharedPrefs field of a PermissionActivity.
 */
package com.task.ui.component.permission;

public final class PermissionActivityFieldInjector {
  public static void injectMembers(PermissionActivity instance, prefs.SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
