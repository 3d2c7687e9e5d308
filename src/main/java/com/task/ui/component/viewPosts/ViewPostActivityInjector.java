/*
 * Component contract used by ViewPostBaseActivity to inject a ViewPostActivity.
 */
package com.task.ui.component.viewPosts;

public interface ViewPostActivityInjector {
  void injectViewPostActivity(ViewPostActivity viewPostActivity);
}
