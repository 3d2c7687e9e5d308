package categories;

import app.categories.CategoriesFragment;

/**
 * The component returned by generatedComponent() is cast to this type before injecting.
 */
public interface CategoriesFragmentInjector {
  void injectCategoriesFragment(CategoriesFragment fragment);
}
