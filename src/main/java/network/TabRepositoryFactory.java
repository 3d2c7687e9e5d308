package network;

import app.network.NetworkModule;
import app.repository.TabRepository;
import app.tabs.db.HistoryDao;
import app.tabs.db.TabDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for TabRepository: NetworkModule.provideTabRepository.
 */
public final class TabRepositoryFactory implements Factory<TabRepository> {
  private final NetworkModule module;

  private final Provider<TabDao> tabDaoProvider;

  private final Provider<HistoryDao> historyDaoProvider;

  public TabRepositoryFactory(NetworkModule module, Provider<TabDao> tabDaoProvider, Provider<HistoryDao> historyDaoProvider) {
    this.module = module;
    this.tabDaoProvider = tabDaoProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public TabRepository get() {
    return provide(module, tabDaoProvider.get(), historyDaoProvider.get());
  }

  public static TabRepositoryFactory create(NetworkModule module, Provider<TabDao> tabDaoProvider, Provider<HistoryDao> historyDaoProvider) {
    return new TabRepositoryFactory(module, tabDaoProvider, historyDaoProvider);
  }

  public static TabRepository provide(NetworkModule module, TabDao tabDao, HistoryDao historyDao) {
    return Preconditions.checkNotNullFromProvides(module.provideTabRepository(tabDao, historyDao));
  }
}
