package stories;

import app.di.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Dagger factory for Retrofit: NetworkModule.createRetrofit.
 */
public final class StoriesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public StoriesRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provide(okHttpClientProvider.get());
  }

  public static StoriesRetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider) {
    return new StoriesRetrofitFactory(okHttpClientProvider);
  }

  public static Retrofit provide(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createRetrofit(okHttpClient));
  }
}
