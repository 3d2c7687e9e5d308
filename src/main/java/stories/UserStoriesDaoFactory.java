package stories;

import app.di.DatabaseModule;

import com.calvetec.rennolin.data.local.RennoLinDB;
import com.calvetec.rennolin.data.local.UserStoriesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UserStoriesDao: DatabaseModule.provideSyncDao.
 */
public final class UserStoriesDaoFactory implements Factory<UserStoriesDao> {
  private final Provider<RennoLinDB> rennoLinDBProvider;

  public UserStoriesDaoFactory(Provider<RennoLinDB> rennoLinDBProvider) {
    this.rennoLinDBProvider = rennoLinDBProvider;
  }

  @Override
  public UserStoriesDao get() {
    return provide(rennoLinDBProvider.get());
  }

  public static UserStoriesDaoFactory create(Provider<RennoLinDB> rennoLinDBProvider) {
    return new UserStoriesDaoFactory(rennoLinDBProvider);
  }

  public static UserStoriesDao provide(RennoLinDB rennoLinDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSyncDao(rennoLinDB));
  }
}
