/*
 * Component contract that TabsBaseFragment casts to when injecting a TabsFragment instance.
 */
package com.task.ui.component.tabs;

public interface TabsFragmentInjector {
  void injectTabsFragment(TabsFragment tabsFragment);
}
