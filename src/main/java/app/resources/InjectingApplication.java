/*
 * Application base that builds the dependency component lazily and injects the app once. The
 * supplier below creates it through DaggerAppComponent, with this application as context, when
 * generatedComponent is first called.
 */
package app.resources;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.task.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the application class: builds the application component on first use and injects the app.
 */
public abstract class InjectingApplication extends Application implements GeneratedComponentManagerHolder {

  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder().setAppModule(new ApplicationContextModule(InjectingApplication.this)).build();
    }
  });

  protected void ensureInjected() {
    // The flag is set before injecting, so a repeated call returns at once.
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injects before the platform onCreate, so subclass code after super.onCreate() sees the
    // fields set.
    ensureInjected();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
