package database;

import app.database2.DatabaseProvider;
import app.tabs.db.HistoryDao;

import com.calvetec.roomdb.tabs.TabsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for HistoryDao: DatabaseProvider.provideTabsDao.
 */
public final class HistoryDaoFactory implements Factory<HistoryDao> {
  private final Provider<TabsDB> tabsDBProvider;

  public HistoryDaoFactory(Provider<TabsDB> tabsDBProvider) {
    this.tabsDBProvider = tabsDBProvider;
  }

  @Override
  public HistoryDao get() {
    return provide(tabsDBProvider.get());
  }

  public static HistoryDaoFactory create(Provider<TabsDB> tabsDBProvider) {
    return new HistoryDaoFactory(tabsDBProvider);
  }

  public static HistoryDao provide(TabsDB tabsDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseProvider.INSTANCE.provideTabsDao(tabsDB));
  }
}
