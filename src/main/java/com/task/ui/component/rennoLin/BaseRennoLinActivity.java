/*
 * Adds Hilt member injection to a story activity base, passing the story type parameters through
 * unchanged. A context listener registered in the constructor calls inject() once. inject() casts
 * the component to RennoLinActivityInjector and injects this activity as a RennoLinActivity. A
 * single lazily created component manager backs generatedComponent(), and the default ViewModel
 * factory is wrapped so that ViewModels can come from the component.
 */
package com.task.ui.component.rennoLin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import in.bribelix.storyview.model.StoryBinder;
import in.bribelix.storyview.model.StoryViewBinder;

import app.story.StoryActivityBase;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that performs Hilt injection for {@link RennoLinActivity}.
 */
public abstract class BaseRennoLinActivity<StoryParent extends StoryViewBinder<StoryType>, StoryType extends StoryBinder> extends StoryActivityBase<StoryParent, StoryType> implements GeneratedComponentManager {
  /**
   * Registers the listener at construction, so it is in place before the activity receives its
   * context.
   */
  BaseRennoLinActivity() {
    super();
    registerInjectListener();
  }

  /**
   * Volatile, so threads that skip the lock still see a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Returns the component manager for this.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager(
      ) {
    // Double-checked locking: after the first call, readers skip the lock, and the inner null
    // check keeps two threads from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
  private boolean injected = false;

  /**
   * Hilt inject this Activity if not already injected.
   */
  @SuppressWarnings("unchecked")
  protected void inject() {
    // The flag is set before injection, so a second callback is a no-op and a throwing injection
    // is not repeated.
    if (!injected) {
      injected = true;
      ((RennoLinActivityInjector) generatedComponent()).injectActivity((RennoLinActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for ViewModels that Hilt does not
    // supply.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }
}
