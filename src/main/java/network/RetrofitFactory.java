package network;

import app.network.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Dagger factory for Retrofit: NetworkModule.provideRetrofit.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  public RetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provide(module);
  }

  public static RetrofitFactory create(NetworkModule module) {
    return new RetrofitFactory(module);
  }

  public static Retrofit provide(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit());
  }
}
