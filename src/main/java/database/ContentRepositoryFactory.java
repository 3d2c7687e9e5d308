package database;

import app.data.ContentRepository;
import app.database2.RepositoryFactory;
import app.downloads.dao.PostDao;
import app.profiles.RecentProfileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ContentRepository: RepositoryFactory.createRepository.
 */
public final class ContentRepositoryFactory implements Factory<ContentRepository> {
  private final RepositoryFactory module;

  private final Provider<PostDao> postDaoProvider;

  private final Provider<RecentProfileDao> recentProfileDaoProvider;

  public ContentRepositoryFactory(RepositoryFactory module, Provider<PostDao> postDaoProvider, Provider<RecentProfileDao> recentProfileDaoProvider) {
    this.module = module;
    this.postDaoProvider = postDaoProvider;
    this.recentProfileDaoProvider = recentProfileDaoProvider;
  }

  @Override
  public ContentRepository get() {
    return provide(module, postDaoProvider.get(), recentProfileDaoProvider.get());
  }

  public static ContentRepositoryFactory create(RepositoryFactory module, Provider<PostDao> postDaoProvider, Provider<RecentProfileDao> recentProfileDaoProvider) {
    return new ContentRepositoryFactory(module, postDaoProvider, recentProfileDaoProvider);
  }

  public static ContentRepository provide(RepositoryFactory module, PostDao postDao, RecentProfileDao recentProfileDao) {
    return Preconditions.checkNotNullFromProvides(module.createRepository(postDao, recentProfileDao));
  }
}
