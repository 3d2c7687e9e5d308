/*
 * Installs a Play Feature Delivery dynamic module on demand and then starts an activity that lives
 * inside it. create binds an instance to an AppCompatActivity's lifecycle. install either launches
 * the activity at once or sends an install request. When the session starts, the state listener is
 * registered and the session id is stored. Later status updates are routed to a SplitCallbacks
 * object, such as the bottom-sheet popup from getDynamicModuleDownloadPopUpCallback. The listener
 * is unregistered on ON_DESTROY.
 */
package com.task.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.DOWNLOADED
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.DOWNLOADING
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.INSTALLED
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.INSTALLING
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.PENDING
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION
import app.binding.PopupDownloadBinding
import app.ads2.makeGone
import app.ads2.showToast
import free.all.video.downloader.video.downloader.R

/**
 * In moduleStoryMaker, first is the module name passed to addModule, and second is the activity
 * class name used in setClassName.
 */
class SplitUtils private constructor
    (
    private val activity: AppCompatActivity,
    private val moduleStoryMaker: Pair<String, String>,
    private val onSuccess: ((intent: Intent) -> Unit)?,
) : LifecycleObserver {

    private lateinit var manager: SplitInstallManager
    // Stays 0 until onSessionStarted stores the real id, so until then onStateUpdate ignores every
    // update whose session id differs.
    private var sessionId = 0

    /**
     * Factory method
     * Activity needs to be of type AppCompatActivity
     *
     * @param module <Pair<String, String> this param takes module name and Activity name<Pair Object>
     * @param onSuccess this param when activity starts triggered Callback
     * */
    companion object {
        fun create(
            activity: Activity,
            module: Pair<String, String>,
            onSuccess: ((intent: Intent) -> Unit)?,
        ): SplitUtils {
            // Any other Activity type throws UnsupportedClassVersionError instead of returning an
            // instance.
            if (activity is AppCompatActivity) {
                val splitUtils = SplitUtils(
                    activity,
                    module,
                    onSuccess
                ).apply {
                    // The lateinit manager is assigned here, before install or the listener can
                    // touch it.
                    manager = SplitInstallManagerFactory.create(activity.applicationContext)
                }
                activity.lifecycle.addObserver(splitUtils)
                // Unregistering on destroy stops status updates from reaching callbacks that would
                // act on a destroyed activity.
                activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        splitUtils.manager.unregisterListener(splitUtils.stateListener)
                    }
                })
                return splitUtils
            } else {
                throw UnsupportedClassVersionError("Activity needs to be AppCompat")
            }
        }

        /**
         * The popup is shown as soon as this is called, before any install starts, and the
         * activity must also be a LifecycleOwner or the cast fails.
         */
        fun getDynamicModuleDownloadPopUpCallback(activity: Activity, onToolInstalled: () -> Unit): SplitCallbacks {
            val dialog = BottomSheetDialog(activity)
            val popupBinding = PopupDownloadBinding.inflate(LayoutInflater.from(activity))
            dialog.setContentView(popupBinding.root)
            (activity as LifecycleOwner).lifecycle.addObserver(LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Any ON_RESUME closes the popup, for example when the user returns from the
                    // confirmation screen; a later PENDING update reopens it through onShow.
                    if (dialog.isShowing)
                        dialog.dismiss()
                }
            })
            dialog.show()
            return object : SplitCallbacks {
                // This code is passed to startConfirmationDialogForResult when the user must
                // confirm the download.
                override fun getRequestCode() = 1001

                override fun onPreparing() {
                    popupBinding.tvStatus.text = activity.getString(R.string.preparing_to_install)
                }

                override fun onProgress(total: Long, progress: Long) {
                    // The Long byte counts are narrowed to Int for the progress bar.
                    popupBinding.pbProgress.max = total.toInt()
                    popupBinding.pbProgress.progress = progress.toInt()
                    // This guard avoids dividing by zero while the total is still 0; for total
                    // 2000000 and progress 500000 it shows "25%" followed by the done string.
                    if (total > 0) {
                        popupBinding.tvStatus.text =
                            "${progress * 100 / total}% ${activity.getString(R.string.done)}"
                    }
                }

                // Both branches return true, so launchIfInstalled always starts the module
                // activity; only the UI work is skipped when the activity is already destroyed.
                override fun onInstalled(): Boolean {
                    if (activity.isDestroyed) {
                        return true
                    }
                    dialog.dismiss()
                    onToolInstalled()
                    return true
                }

                override fun onInstalling() {
                    popupBinding.tvStatus.text = activity.getString(R.string.installing)
                    // The progress bar is hidden here and is never made visible again by this
                    // code.
                    popupBinding.pbProgress.makeGone()
                }

                // The error code is ignored; the dialog is dismissed only while the activity is
                // still alive.
                override fun onError(errorCode: Int) {
                    if (!activity.isDestroyed) {
                        dialog.dismiss()
                    }
                }

                override fun onShow() {
                    if (!dialog.isShowing)
                        dialog.show()
                }
            }
        }

        @SuppressLint("SwitchIntDef")
        private fun onStateUpdate(
            manager: SplitUtils,
            state: SplitInstallSessionState,
        ) {
            // The joined module names are used only in the error toast.
            val modules = state.moduleNames().joinToString(" - ")
            if (manager.sessionId != state.sessionId()) {
                return
            }

            // Each status is mapped to one callback method, and INSTALLED also launches the module
            // activity.
            when (state.status()) {
                PENDING -> {
                    manager.callback.onShow()
                }
                INSTALLING-> {
                    manager.callback.onInstalling()
                }
                INSTALLED -> {
                    val isProcessing = manager.callback.onInstalled()
                    manager.launchIfInstalled(manager.moduleStoryMaker, isProcessing)
                }
                REQUIRES_USER_CONFIRMATION -> {
                    // The result of the confirmation comes back to the activity under the
                    // callback's request code.
                    manager.manager.startConfirmationDialogForResult(state, manager.activity, manager.callback.getRequestCode())
                }

                DOWNLOADING -> {
                    manager.callback.onProgress(state.totalBytesToDownload(), state.bytesDownloaded())
                }

                DOWNLOADED -> {
                    manager.callback.onPreparing()
                }
                else -> {

                    // Any status not matched above shows a toast with the module names, the
                    // session id and the raw status code, and then reports that status to onError.
                    manager.activity.showToast(
                        "PENDING $modules ${manager.sessionId} ${state.status()}"
                    )
                    manager.callback.onError(state.status())
                }
            }
        }

        private fun onSessionStarted(splitInstallUtils: SplitUtils, integer: Int) {
            // Registration is skipped once the activity is destroyed, because the ON_DESTROY
            // observer has already unregistered the listener.
            if (splitInstallUtils.activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return
            splitInstallUtils.manager.registerListener(splitInstallUtils.stateListener)
            splitInstallUtils.sessionId = integer
        }

        /**
         * A failure to start the install is only reported with a long toast.
         */
        private fun onStartFailed(splitInstallUtils: SplitUtils, exception: Exception) {
            Toast.makeText(
                splitInstallUtils.activity, "Start install failed ${exception.message}",
                Toast.LENGTH_LONG
            ).show()

        }
    }

    // Passes this instance to the shared static handler, so the handler can reach the session id,
    // callback and activity.
    private val stateListener = SplitInstallStateUpdatedListener { state ->
        onStateUpdate(this, state)
    }

    // onSuccess receives the same intent before it is started.
    private fun startModuleActivity(moduleActivity: String) {
        Intent().setClassName(activity, moduleActivity).let {
            onSuccess?.invoke(it)
            activity.startActivity(it)
        }
    }

    // When the module is already installed, the activity is launched directly and callback is left
    // unassigned.
    fun install(callback: SplitCallbacks) {
        if (manager.installedModules.contains(moduleStoryMaker.first)) {
            // Already installed
            launchIfInstalled(moduleStoryMaker, true)
            return
        }
        // The callback must be assigned before startInstall, because status updates read it as
        // soon as the listener is registered.
        this.callback = callback
        // Create request to install a module
        val request = SplitInstallRequest.newBuilder()
            .addModule(moduleStoryMaker.first)
            .build()
        manager.startInstall(request)
            .addOnSuccessListener { session -> onSessionStarted(this, session) }
            .addOnFailureListener { exception -> onStartFailed(this, exception) }
    }

    private fun launchIfInstalled(moduleStory: Pair<String, String>, isInstalled: Boolean) {
        // Both callers pass this.moduleStoryMaker, so in practice only isInstalled decides whether
        // the activity is launched.
        if (isInstalled && moduleStory == this.moduleStoryMaker) {
            startModuleActivity(moduleStory.second)
        }
    }

    // Receives the install-session status updates that onStateUpdate routes for the tracked
    // session.
    interface SplitCallbacks {
        fun getRequestCode(): Int
        fun onPreparing()
        fun onProgress(total: Long, progress: Long)
        fun onInstalled(): Boolean
        fun onInstalling()
        fun onShow()
        fun onError(errorCode: Int)
    }

    // Set only by install; if it were accessed before install had set it, a lateinit exception
    // would be thrown.
    lateinit var callback:SplitCallbacks
}
