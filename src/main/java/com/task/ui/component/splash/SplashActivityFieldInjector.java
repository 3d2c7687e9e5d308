/*
 * Assigns the given SharedPrefs to a SplashActivity's sharedPrefs field.
 */
package com.task.ui.component.splash;

public final class SplashActivityFieldInjector {
  public static void injectMembers(SplashActivity instance, prefs.SharedPrefs sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }
}
