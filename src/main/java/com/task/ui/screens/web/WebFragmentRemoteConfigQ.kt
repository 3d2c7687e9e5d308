/*
 * Supplier that returns FirebaseRemoteConfig.getInstance() each time it is invoked.
 */
package com.task.ui.screens.web

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object WebFragmentRemoteConfigQ : () -> FirebaseRemoteConfig {
    override fun invoke(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
