package stories;

import app.di.DatabaseModule;

import com.calvetec.rennolin.data.local.CategoriesDao;
import com.calvetec.rennolin.data.local.RennoLinDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CategoriesDao: DatabaseModule.provideViewDao.
 */
public final class CategoriesDaoFactory implements Factory<CategoriesDao> {
  private final Provider<RennoLinDB> rennoLinDBProvider;

  public CategoriesDaoFactory(Provider<RennoLinDB> rennoLinDBProvider) {
    this.rennoLinDBProvider = rennoLinDBProvider;
  }

  @Override
  public CategoriesDao get() {
    return provide(rennoLinDBProvider.get());
  }

  public static CategoriesDaoFactory create(Provider<RennoLinDB> rennoLinDBProvider) {
    return new CategoriesDaoFactory(rennoLinDBProvider);
  }

  public static CategoriesDao provide(RennoLinDB rennoLinDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideViewDao(rennoLinDB));
  }
}
