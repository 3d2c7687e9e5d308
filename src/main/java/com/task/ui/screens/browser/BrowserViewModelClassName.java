/*
 * Supplies the fully qualified BrowserViewModel class name that the key provider returns.
 */
package com.task.ui.screens.browser;

public final class BrowserViewModelClassName {
  public static String getViewModelClassName() {
    return "com.task.ui.screens.browser.BrowserViewModel";
  }
}
