/*
 * Hooks SplashActivity into Hilt. Construction registers a context listener. When it fires,
 * injectOnce fetches the component, which creates the ActivityComponentManager on first call using
 * double-checked locking, and casts it to SplashActivityInjector to inject the activity.
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt, with the superclass
 * factory as fallback.
 */
package com.task.ui.component.splash;

import androidx.viewbinding.ViewBinding;

public abstract class SplashBaseActivity<T extends ViewBinding> extends app.ui.BaseBindingActivity<T> implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  SplashBaseActivity() {
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (lock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  // Injects the activity's fields the first time a context becomes available.
  protected void injectOnce() {
    if (!injected) {
      // The guard is raised before injecting, so only the first callback injects, even if that
      // call fails.
      injected = true;
      ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(android.content.Context context) {
            injectOnce();
          }
        }
    );
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, which creates the component on first request; injectOnce needs the
    // component to implement SplashActivityInjector, or its cast throws ClassCastException.
    return componentManager().generatedComponent();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    // Overridable hook, called at most once per instance, from componentManager while holding
    // lock.
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
