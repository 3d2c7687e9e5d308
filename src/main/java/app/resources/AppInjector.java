/*
 * Application component contract for injecting the App instance's fields.
 */
package app.resources;

import com.task.App;

public interface AppInjector {
  void inject(App app);
}
