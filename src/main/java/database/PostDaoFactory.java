package database;

import app.database2.DatabaseProvider;
import app.downloads.dao.PostDao;

import com.calvetec.roomdb.downloads.PostsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PostDao: DatabaseProvider.providePostsDao.
 */
public final class PostDaoFactory implements Factory<PostDao> {
  private final Provider<PostsDB> postsDBProvider;

  public PostDaoFactory(Provider<PostsDB> postsDBProvider) {
    this.postsDBProvider = postsDBProvider;
  }

  @Override
  public PostDao get() {
    return provide(postsDBProvider.get());
  }

  public static PostDaoFactory create(Provider<PostsDB> postsDBProvider) {
    return new PostDaoFactory(postsDBProvider);
  }

  public static PostDao provide(PostsDB postsDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseProvider.INSTANCE.providePostsDao(postsDB));
  }
}
