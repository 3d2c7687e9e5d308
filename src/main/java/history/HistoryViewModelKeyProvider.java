package history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt ViewModel map key for HistoryViewModel: its fully qualified class name.
 */
public final class HistoryViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides("com.task.ui.screens.history.HistoryViewModel");
  }
}
