package com.task.ui.screens.pasteLink;

/**
 * The object returned by generatedComponent() in HiltPasteLinkFragment must implement this, or
 * inject() throws ClassCastException.
 */
public interface PasteLinkFragmentInjector {
  void injectFragment(PasteLinkFragment pasteLinkFragment);
}
