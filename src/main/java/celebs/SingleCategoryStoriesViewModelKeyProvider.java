package celebs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt ViewModel map key for SingleCategoryStoriesViewModel: its fully qualified class name.
 */
public final class SingleCategoryStoriesViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides("com.calvetec.rennolin.ui.celebs.SingleCategoryStoriesViewModel");
  }
}
