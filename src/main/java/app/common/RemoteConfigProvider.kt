package app.common

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Provides lazy singleton access to Firebase Remote Config.
 */
object RemoteConfigProvider {

    // Lazily create Remote Config instance
    private val configLazy: Lazy<FirebaseRemoteConfig> = lazy {
        // Created on first access only; later reads return the same instance.
        FirebaseRemoteConfig.getInstance()
    }

    /**
     * Returns the lazily created Remote Config instance.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = configLazy.value
}
