/*
 * Gives a view-binding activity Hilt member injection. The constructor registers a context
 * listener that calls inject(). inject() casts the result of generatedComponent() to
 * CollectionActivityInjector and passes this activity to it. One component manager is created
 * lazily and serves both generatedComponent() and injection. The default ViewModel factory is
 * wrapped around the superclass factory so that ViewModels can come from that component.
 */
package com.task.ui.component.collection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseBindingActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that performs Hilt injection for {@link CollectionActivity}.
 */
public abstract class BaseCollectionActivity<T extends ViewBinding> extends BaseBindingActivity<T> implements GeneratedComponentManager {
  /**
   * Registering in the constructor puts the listener in place before the activity receives its
   * context, so injection happens during creation and not at first use.
   */
  BaseCollectionActivity() {
    super();
    registerInjectListener();
  }

  /**
   * Volatile, so a manager published by one thread is fully visible to a thread that reads it
   * without taking the lock.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Returns the component manager for this.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager(
      ) {
    // Double-checked locking: once the field is set, the lock is skipped, and the second null
    // check inside the lock keeps two racing threads from both calling createComponentManager.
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
    // The flag is set before the injector call, so a repeat callback does nothing and a call that
    // throws is not retried.
    if (!injected) {
      injected = true;
      ((CollectionActivityInjector) generatedComponent()).injectActivity((CollectionActivity) UnsafeCasts.unsafeCast(this));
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

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
