package network;

import app.network.NetworkModule;
import app.network.VideoMediaService;
import app.repository.VideoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for VideoRepository: NetworkModule.provideVideoRepository.
 */
public final class VideoRepositoryFactory implements Factory<VideoRepository> {
  private final NetworkModule module;

  private final Provider<VideoMediaService> videoMediaServiceProvider;

  public VideoRepositoryFactory(NetworkModule module, Provider<VideoMediaService> videoMediaServiceProvider) {
    this.module = module;
    this.videoMediaServiceProvider = videoMediaServiceProvider;
  }

  @Override
  public VideoRepository get() {
    return provide(module, videoMediaServiceProvider.get());
  }

  public static VideoRepositoryFactory create(NetworkModule module, Provider<VideoMediaService> videoMediaServiceProvider) {
    return new VideoRepositoryFactory(module, videoMediaServiceProvider);
  }

  public static VideoRepository provide(NetworkModule module, VideoMediaService videoMediaService) {
    return Preconditions.checkNotNullFromProvides(module.provideVideoRepository(videoMediaService));
  }
}
