package base;

import app.data.ContentRepository;
import app.ui.BaseViewModel;

/**
 * Members injector for {@link BaseViewModel}: sets the repository on a view model already built.
 */
public final class BaseViewModelMembers {
  public static void injectDataRepository(BaseViewModel instance, ContentRepository repository) {
    instance.repository = repository;
  }
}
