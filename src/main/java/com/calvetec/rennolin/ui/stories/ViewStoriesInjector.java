package com.calvetec.rennolin.ui.stories;

/**
 * The component returned by generatedComponent() is cast to this type before injecting.
 */
public interface ViewStoriesInjector {
  void injectViewStoriesActivity(ViewStoriesActivity activity);
}
