package stories;

import app.di.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Dagger factory for HttpLoggingInterceptor: NetworkModule.createLoggingInterceptor.
 */
public final class InterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    return provide();
  }

  public static InterceptorFactory create() {
    return new InterceptorFactory();
  }

  public static HttpLoggingInterceptor provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createLoggingInterceptor());
  }
}
