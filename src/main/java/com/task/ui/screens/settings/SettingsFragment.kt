/*
 * Drives a settings screen whose rows report clicks through the Presenter callbacks this fragment
 * implements. Setup hands the fragment to the binding as its Presenter, then fills in the version,
 * toolbar title and download path. The terms-of-use and privacy rows open links read from remote
 * config, with a bundled fallback. The tutorial row logs an analytics event and then starts
 * SliderActivity.
 */
package com.task.ui.screens.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.ads2.Analytics
import app.ui.BaseBindingFragment
import app.binding.BaseContentBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.task.ui.component.slider.SliderActivity
import app.resources.AppConfig
import contract.Presenter
import free.all.video.downloader.video.downloader.R

class SettingsFragment :
    BaseBindingFragment<BaseContentBinding>(R.layout.activity_settings), Presenter {

    /**
     * Fetched on first access, so the remote config instance is only requested when a link row is
     * clicked.
     */
    private val remoteConfigLazy by lazy { FirebaseRemoteConfig.getInstance() }
    private val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy


    /**
     * Rows 1 and 2 (the download folder) only show it.
     */
    override fun onFirstItemClicked() = Unit

    override fun initListeners() {
        with(binding) {
            setPresenter(this@SettingsFragment)
            // The version string is a fixed literal fed to the format resource, not read from the
            // installed package.
            versionText.text = getString(R.string.version, "1.9.9")
            secondaryToolbar.titleView.text = getString(R.string.txt_settings)
            infoText.text = AppConfig.downloadPath()
        }
    }

    override fun initViews() = Unit

    override fun onCancel() {
        findNavController().navigateUp()
    }

    /**
     * A remote value of "" or only spaces fails isNotBlank, so takeIf yields null and the elvis
     * fallback is used.
     */
    override fun onThirdItemClicked() {
        val remoteUrl = remoteConfig.getString("tou_link")

        // A blank remote value falls back to the bundled link
        val finalUrl = remoteUrl.takeIf { it.isNotBlank() }
            ?: "https://legal.example/terms-of-use"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
        startActivity(intent)
    }

    /**
     * Same flow as the terms row, keyed on "policy_link".
     */
    override fun onFourthItemClicked() {
        val remoteUrl = remoteConfig.getString("policy_link")

        // A blank remote value falls back to the bundled link
        val finalUrl = remoteUrl.takeIf { it.isNotBlank() }
            ?: "https://legal.example/privacy-policy"

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl))
        startActivity(intent)
    }

    override fun onFifthItemClicked() {
        // The "route" value tells the TutorialOpened event that it was opened from settings.
        val bundle = Bundle().apply { putString("route", "Settings") }
        Analytics.logEvent("TutorialOpened", bundle)
        startActivity(Intent(requireContext(), SliderActivity::class.java))
    }

    /**
     * Rows six to eight and confirm take no action on this screen.
     */
    override fun onSixthItemClicked() = Unit
    override fun onSeventhItemClicked() = Unit
    override fun onEighthItemClicked() = Unit
    override fun onConfirm() = Unit

    override fun createBinding(view: View) = BaseContentBinding.bind(view)
}
