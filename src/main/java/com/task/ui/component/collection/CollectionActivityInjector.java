package com.task.ui.component.collection;

public interface CollectionActivityInjector {
  /**
   * Takes the activity whose injectable fields the component fills in.
   */
  void injectActivity(CollectionActivity activity);
}
