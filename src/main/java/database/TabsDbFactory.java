package database;

import android.content.Context;

import app.database2.DatabaseProvider;

import com.calvetec.roomdb.tabs.TabsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for TabsDB: DatabaseProvider.provideTabsDb.
 */
public final class TabsDbFactory implements Factory<TabsDB> {
  private final Provider<Context> contextProvider;

  public TabsDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TabsDB get() {
    return provide(contextProvider.get());
  }

  public static TabsDbFactory create(Provider<Context> contextProvider) {
    return new TabsDbFactory(contextProvider);
  }

  public static TabsDB provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseProvider.INSTANCE.provideTabsDb(context));
  }
}
