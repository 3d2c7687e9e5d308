package stories;

import android.content.Context;

import app.di.DatabaseModule;

import com.calvetec.rennolin.data.local.RennoLinDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for RennoLinDB: DatabaseModule.createDatabase.
 */
public final class CuratedStoriesDbFactory implements Factory<RennoLinDB> {
  private final Provider<Context> contextProvider;

  public CuratedStoriesDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RennoLinDB get() {
    return provide(contextProvider.get());
  }

  public static CuratedStoriesDbFactory create(Provider<Context> contextProvider) {
    return new CuratedStoriesDbFactory(contextProvider);
  }

  public static RennoLinDB provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.createDatabase(context));
  }
}
