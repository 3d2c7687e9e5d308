/*
 * Interface that ToolsBaseFragment expects its component to implement in order to inject a
 * ToolsFragment.
 */
package com.task.ui.component.tools;

public interface ToolsFragmentInjector {
  void injectToolsFragment(ToolsFragment toolsFragment);
}
