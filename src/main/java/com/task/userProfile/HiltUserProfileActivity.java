/*
 * Base activity that injects itself through Hilt once a context is available. The constructor
 * registers a listener that calls inject, which casts the lazily created component to
 * UserProfileInjector. The component manager is built under double-checked locking, and the
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.task.userProfile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltUserProfileActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked locking in getComponentManager publishes a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltUserProfileActivity() {
    // Registered in the constructor so the listener is in place before the activity receives its
    // context.
    registerContextListener();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects this activity through the generated component, only once.
   */
  protected void inject() {
    // The flag is set before the component call, so even if the listener fired again the activity
    // would be injected only once.
    if (!injected) {
      injected = true;
      ((UserProfileInjector) generatedComponent()).injectActivity((UserProfileActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
