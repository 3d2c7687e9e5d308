package database;

import android.content.Context;

import app.database2.DatabaseProvider;

import com.calvetec.roomdb.downloads.PostsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for PostsDB: DatabaseProvider.providePostsDb.
 */
public final class PostsDbFactory implements Factory<PostsDB> {
  private final Provider<Context> contextProvider;

  public PostsDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PostsDB get() {
    return provide(contextProvider.get());
  }

  public static PostsDbFactory create(Provider<Context> contextProvider) {
    return new PostsDbFactory(contextProvider);
  }

  public static PostsDB provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseProvider.INSTANCE.providePostsDb(context));
  }
}
