package database;

import app.database2.DatabaseProvider;
import app.tabs.db.TabDao;

import com.calvetec.roomdb.tabs.TabsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for TabDao: DatabaseProvider.provideTabsItemDao.
 */
public final class TabDaoFactory implements Factory<TabDao> {
  private final Provider<TabsDB> tabsDBProvider;

  public TabDaoFactory(Provider<TabsDB> tabsDBProvider) {
    this.tabsDBProvider = tabsDBProvider;
  }

  @Override
  public TabDao get() {
    return provide(tabsDBProvider.get());
  }

  public static TabDaoFactory create(Provider<TabsDB> tabsDBProvider) {
    return new TabDaoFactory(tabsDBProvider);
  }

  public static TabDao provide(TabsDB tabsDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseProvider.INSTANCE.provideTabsItemDao(tabsDB));
  }
}
