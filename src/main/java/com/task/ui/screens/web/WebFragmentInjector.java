package com.task.ui.screens.web;

/**
 * The object returned by generatedComponent() in HiltWebFragment must implement this, or
 * inject() throws ClassCastException.
 */
public interface WebFragmentInjector {
  void injectFragment(WebFragment webFragment);
}
