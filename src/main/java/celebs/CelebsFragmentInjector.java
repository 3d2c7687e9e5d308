package celebs;

import app.stories.StoriesFragment;

/**
 * The component returned by generatedComponent() is cast to this type before injecting.
 */
public interface CelebsFragmentInjector {
  void injectCelebsFragment(StoriesFragment fragment);
}
