package com.task.ui.component.rennoLin;

public interface RennoLinActivityInjector {
  /**
   * Receives the activity whose fields the component fills in.
   */
  void injectActivity(RennoLinActivity activity);
}
