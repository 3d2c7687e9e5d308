package com.task.ui.component.downloads;

/**
 * A component cast to this type receives the object passed in as a DownloadsActivity.
 */
public interface DownloadsHostFragmentInjector {
  void injectFragment(DownloadsActivity fragment);
}
