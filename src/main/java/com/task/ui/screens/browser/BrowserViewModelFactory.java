package com.task.ui.screens.browser;

import app.repository.TabRepository;

public final class BrowserViewModelFactory implements bd.a_2 {
  
  /**
   * Builds a new BrowserViewModel on every call; nothing is cached here.
   */
  public static BrowserViewModel create(TabRepository tabsRepository) {
    return new BrowserViewModel(tabsRepository);
  }
}
