/*
 * Sets the given ToolsFragment's sharedPrefs field to the SharedPrefs passed in.
 */
package com.task.ui.component.tools;

public final class ToolsFragmentFieldInjector {
  public static void injectMembers(ToolsFragment instance, prefs.SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
