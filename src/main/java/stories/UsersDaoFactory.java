package stories;

import app.di.DatabaseModule;

import com.calvetec.rennolin.data.local.RennoLinDB;
import com.calvetec.rennolin.data.local.UsersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UsersDao: DatabaseModule.provideBookmarkDao.
 */
public final class UsersDaoFactory implements Factory<UsersDao> {
  private final Provider<RennoLinDB> rennoLinDBProvider;

  public UsersDaoFactory(Provider<RennoLinDB> rennoLinDBProvider) {
    this.rennoLinDBProvider = rennoLinDBProvider;
  }

  @Override
  public UsersDao get() {
    return provide(rennoLinDBProvider.get());
  }

  public static UsersDaoFactory create(Provider<RennoLinDB> rennoLinDBProvider) {
    return new UsersDaoFactory(rennoLinDBProvider);
  }

  public static UsersDao provide(RennoLinDB rennoLinDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBookmarkDao(rennoLinDB));
  }
}
