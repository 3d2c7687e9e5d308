package network;

import app.network.NetworkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prefs.SharedPrefs;

/**
 * Dagger factory for SharedPrefs: NetworkModule.provideAppConfig.
 */
public final class SharedPrefsFactory implements Factory<SharedPrefs> {
  private final NetworkModule module;

  public SharedPrefsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SharedPrefs get() {
    return provide(module);
  }

  public static SharedPrefsFactory create(NetworkModule module) {
    return new SharedPrefsFactory(module);
  }

  public static SharedPrefs provide(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAppConfig());
  }
}
