package history;

import app.data.ContentRepository;
import app.repository.TabRepository;
import com.task.ui.screens.history.HistoryViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HistoryViewModel; create builds a new one on every call.
 */
public final class HistoryViewModelFactory implements Factory<HistoryViewModel> {
  private final Provider<TabRepository> tabRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public HistoryViewModelFactory(Provider<TabRepository> tabRepositoryProvider, Provider<ContentRepository> contentRepositoryProvider) {
    this.tabRepositoryProvider = tabRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public HistoryViewModel get() {
    return create(tabRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  public static HistoryViewModel create(TabRepository tabRepository, ContentRepository contentRepository) {
    return new HistoryViewModel(tabRepository, contentRepository);
  }
}
