package com.task.ui.screens.browser;

/**
 * The object returned by generatedComponent() in HiltBrowserFragment must implement this, or
 * inject() throws ClassCastException.
 */
public interface BrowserFragmentInjector {
  void injectFragment(BrowserFragment browserFragment);
}
