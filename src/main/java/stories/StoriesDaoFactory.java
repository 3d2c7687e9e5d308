package stories;

import app.di.DatabaseModule;

import com.calvetec.rennolin.data.local.RennoLinDB;
import com.calvetec.rennolin.data.local.StoriesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for StoriesDao: DatabaseModule.provideStoryDao.
 */
public final class StoriesDaoFactory implements Factory<StoriesDao> {
  private final Provider<RennoLinDB> rennoLinDBProvider;

  public StoriesDaoFactory(Provider<RennoLinDB> rennoLinDBProvider) {
    this.rennoLinDBProvider = rennoLinDBProvider;
  }

  @Override
  public StoriesDao get() {
    return provide(rennoLinDBProvider.get());
  }

  public static StoriesDaoFactory create(Provider<RennoLinDB> rennoLinDBProvider) {
    return new StoriesDaoFactory(rennoLinDBProvider);
  }

  public static StoriesDao provide(RennoLinDB rennoLinDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideStoryDao(rennoLinDB));
  }
}
