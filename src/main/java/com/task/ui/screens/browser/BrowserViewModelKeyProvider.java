package com.task.ui.screens.browser;

public final class BrowserViewModelKeyProvider implements bd.a_2 {
  public static String get() {
    // The key's only input is the class name string from BrowserViewModelClassName.
    return uc.b_2.c(BrowserViewModelClassName.getViewModelClassName());
  }
}
