package network;

import app.network.NetworkModule;
import app.network.VideoMediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Dagger factory for VideoMediaService: NetworkModule.provideVideoMediaService.
 */
public final class VideoMediaServiceFactory implements Factory<VideoMediaService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VideoMediaServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VideoMediaService get() {
    return provide(module, retrofitProvider.get());
  }

  public static VideoMediaServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new VideoMediaServiceFactory(module, retrofitProvider);
  }

  public static VideoMediaService provide(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoMediaService(retrofit));
  }
}
