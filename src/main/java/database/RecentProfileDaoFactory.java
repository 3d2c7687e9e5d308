package database;

import app.database2.DatabaseProvider;
import app.profiles.RecentProfileDao;

import com.calvetec.roomdb.downloads.PostsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for RecentProfileDao: DatabaseProvider.provideProfilesDao.
 */
public final class RecentProfileDaoFactory implements Factory<RecentProfileDao> {
  private final Provider<PostsDB> postsDBProvider;

  public RecentProfileDaoFactory(Provider<PostsDB> postsDBProvider) {
    this.postsDBProvider = postsDBProvider;
  }

  @Override
  public RecentProfileDao get() {
    return provide(postsDBProvider.get());
  }

  public static RecentProfileDaoFactory create(Provider<PostsDB> postsDBProvider) {
    return new RecentProfileDaoFactory(postsDBProvider);
  }

  public static RecentProfileDao provide(PostsDB postsDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseProvider.INSTANCE.provideProfilesDao(postsDB));
  }
}
