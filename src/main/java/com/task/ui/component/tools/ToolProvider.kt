/*
 * Exposes a lazily fetched Firebase Remote Config instance and data classes describing tool
 * entries, and holds a HomeActivity reference that a lifecycle observer clears.
 */
package com.task.ui.component.tools

import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.task.ui.component.home.HomeActivity

object ToolProvider {
    private val remoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    @Keep
    data class Tools(
        val tools: ArrayList<ToolsModel>,
    )

    @Keep
    data class ToolsModel(
        val tool_id: String,
        val tool_name: String,
        val tool_des: String,
        val tool_image: String,
        val tool_bg: String,
        val tool_web_link: String,
        val is_trending: Boolean = false,
    )

    private var text: String = ""

    internal class ToolLifecycleObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Dropping the reference on destroy keeps the activity from outliving its lifecycle
            // through this object.
            homeActivity = null
        }
    }

    private var homeActivity: HomeActivity? = null
}
