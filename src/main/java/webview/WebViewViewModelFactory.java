package webview;

import app.data.ContentRepository;
import app.repository.TabRepository;
import com.task.ui.component.webview.WebViewViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for WebViewViewModel; create builds a new one on every call.
 */
public final class WebViewViewModelFactory implements Factory<WebViewViewModel> {
  private final Provider<TabRepository> tabRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public WebViewViewModelFactory(Provider<TabRepository> tabRepositoryProvider, Provider<ContentRepository> contentRepositoryProvider) {
    this.tabRepositoryProvider = tabRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public WebViewViewModel get() {
    return create(tabRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  public static WebViewViewModel create(TabRepository tabRepository, ContentRepository contentRepository) {
    return new WebViewViewModel(tabRepository, contentRepository);
  }
}
