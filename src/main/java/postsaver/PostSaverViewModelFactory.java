package postsaver;

import app.data.ContentRepository;
import app.repository.VideoRepository;
import com.task.ui.component.postSaver.PostSaverViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PostSaverViewModel; create builds a new one on every call.
 */
public final class PostSaverViewModelFactory implements Factory<PostSaverViewModel> {
  private final Provider<VideoRepository> videoRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public PostSaverViewModelFactory(Provider<VideoRepository> videoRepositoryProvider, Provider<ContentRepository> contentRepositoryProvider) {
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public PostSaverViewModel get() {
    return create(videoRepositoryProvider.get(), contentRepositoryProvider.get());
  }

  public static PostSaverViewModel create(VideoRepository videoRepository, ContentRepository contentRepository) {
    return new PostSaverViewModel(videoRepository, contentRepository);
  }
}
