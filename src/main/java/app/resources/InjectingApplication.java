package app.resources;

import androidx.annotation.CallSuper;

import application.BaseApplication;

import com.task.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Base of the application class: builds the application component on first use and injects the app.
 */
public abstract class InjectingApplication extends BaseApplication implements tc.b_2 {

  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder().setAppModule(new sc.a_2(InjectingApplication.this)).build();
    }
  });

  /**
   * The flag is set before injecting, so a nested call during injection returns at once instead of
   * injecting twice.
   */
  protected void ensureInjected() {
    if (!injected) {
      injected = true;
      ((AppInjector) F()).inject((App) tc.d_2.a(this));
    }
  }

  /**
   * Injection finishes before super.onCreate runs; overrides must call this method.
   */
  @CallSuper
  @Override
  public void onCreate() {
    ensureInjected();
    super.onCreate();
  }

  @Override
  public final Object F() {
    return componentManager().generatedComponent();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }
}
