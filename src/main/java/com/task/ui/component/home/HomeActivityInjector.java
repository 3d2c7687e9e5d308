/*
 * Contract that a component must implement so HomeBaseActivity can inject a HomeActivity.
 */
package com.task.ui.component.home;

public interface HomeActivityInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
