package postsaver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt ViewModel map key for PostSaverViewModel: its fully qualified class name.
 */
public final class PostSaverViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides("com.task.ui.component.postSaver.PostSaverViewModel");
  }
}
