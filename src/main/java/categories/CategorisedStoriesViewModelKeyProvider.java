package categories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt ViewModel map key for CategorisedStoriesViewModel: its fully qualified class name.
 */
public final class CategorisedStoriesViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides("com.calvetec.rennolin.ui.categories.CategorisedStoriesViewModel");
  }
}
