package webview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt ViewModel map key for WebViewViewModel: its fully qualified class name.
 */
public final class WebViewViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides("com.task.ui.component.webview.WebViewViewModel");
  }
}
