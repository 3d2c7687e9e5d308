/*
 * Contract through which SplashBaseActivity asks its component to inject a SplashActivity.
 */
package com.task.ui.component.splash;

public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
