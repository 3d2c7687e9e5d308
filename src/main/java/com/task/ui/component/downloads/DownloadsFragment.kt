/*
 * Runs the downloads screen: a two-tab pager of in-progress and completed downloads, a disclaimer
 * shown until it is closed, a native ad, and an interstitial on the way out. initListeners drives
 * setup: it shows the disclaimer or, if the "disclaimer_shown" flag is already set, loads the
 * native ad at once, then wires the pager, tabs and back handling. Closing the disclaimer sets
 * that flag and loads the ad. Leaving by back press or onCancel goes through showInterstitialAd,
 * which navigates up once an ad closes or fails, or at once if no ad is ready.
 */
package com.task.ui.component.downloads

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.DisclaimerBinding
import app.binding.FragmentDownloadsBinding
import free.all.video.downloader.video.downloader.R
import javax.inject.Inject
import prefs.SharedPrefs
import app.quality.QualityPopupHelper
import app.ads2.AdPlacement
import app.ads2.Analytics
import utils.ReadMore
import app.ads2.makeGone
import app.ads2.makeVisible
import app.ads2.AdManager.showAd

class DownloadsFragment :
    BaseDownloadsFragment<FragmentDownloadsBinding>(R.layout.fragment_downloads), ActionDelegate {
    /**
     * Created in initListeners and null until then.
     */
    private var pagerAdapter: SavedPagerAdapter? = null

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    /**
     * Lazy, so the same instance registered in initListeners is the one unregistered in
     * onDestroyView; a fresh object would not be found by unregister.
     */
    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            /**
             * Position 0 is the Progress tab and any other position is Completed, matching the
             * labels the TabLayoutMediator sets.
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    // Logs only while the fragment is resumed, so page selections made at any
                    // other time are not counted.
                    if (isResumed) {
                        Analytics.logEvent("DownloadsTabClick", Bundle().apply {
                            putString("ClickedOn", "Progress")
                        })
                    }
                } else {
                    if (isResumed) {
                        Analytics.logEvent("DownloadsTabClick", Bundle().apply {
                            putString("ClickedOn", "Completed")
                        })
                    }
                }
            }
        }
    }

    private fun showDisclaimer() {
        // Returns early when detached, because every requireContext call below would throw.
        if (context == null) return

        val readMore = ReadMore.Builder(requireContext()).setMaxLines(100, 2)
            .setSeeMoreText(requireContext().getString(R.string.see_more))
            .setSeeLessText(requireContext().getString(R.string.see_less))
            .setSeeMoreColor(requireContext().getColor(R.color.black))
            .setSeeLessColor(requireContext().getColor(R.color.black)).build()

        val disclaimer = DisclaimerBinding.inflate(layoutInflater)

        val constraintSet = ConstraintSet()
        // The disclaimer must be added before clone, because clone copies constraints only for
        // children already in rootLayout; connect then pins its bottom to the bottom of
        // downloadsGroup.
        binding.rootLayout.addView(disclaimer.root)
        constraintSet.clone(binding.rootLayout)
        constraintSet.connect(
            disclaimer.mainDisclaimer.id,
            ConstraintSet.BOTTOM,
            binding.downloadsGroup.id,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.rootLayout)

        // Reads the layout's own description text and hands it back to readMore, so it is shown
        // collapsed with the see more link.
        val text = disclaimer.tvDescription.text.toString()
        readMore.applyText(disclaimer.tvDescription, text)

        disclaimer.imgClose.setOnClickListener {
            // Saving the flag makes later visits skip the disclaimer and load the native ad
            // straight away, as the else branch of initListeners does.
            sharedPrefs.setBoolean("disclaimer_shown", true)
            disclaimer.root.makeGone()
            loadNativeAd()
        }
    }

    override fun initViews() {
    }


    override fun initListeners() {
        Analytics.logEvent("DownloadTabOpened")
        // The flag defaults to false, so a first visit shows the disclaimer and defers the native
        // ad until it is closed.
        if (!sharedPrefs.getBoolean("disclaimer_shown", false)) {
            showDisclaimer()
        } else
            loadNativeAd()

        pagerAdapter = SavedPagerAdapter(this)

        // Uses the nullable _binding, so this whole block is skipped if no binding is set.
        _binding?.apply {
            setViewModel(this@DownloadsFragment)
            toolbar.titleView.text = "Downloads"
            downloadPager.registerOnPageChangeCallback(pageChangeCallback)
            downloadPager.adapter = pagerAdapter

            // attach links tab taps to pager pages; tab 0 gets a literal "Progress" label and tab
            // 1 the completed string resource.
            TabLayoutMediator(
                downloadTabs, downloadPager
            ) { tab, position ->
                tab.text = if (position == 0) "Progress" else getString(R.string.completed)
            }.attach()

            // Ensure the second tab is selected by default
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs on the main looper 100 ms later; selecting tab 1 moves the pager, whose
                // callback then fires with position 1 and logs Completed if the fragment is
                // resumed by then.
                downloadTabs.selectTab(downloadTabs.getTabAt(1))
            }, 100)
        }


        // Show an interstitial before leaving the screen on back press
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            // Tied to viewLifecycleOwner, so it is removed with the view; while active it replaces
            // default back handling, so the screen is left only through showInterstitialAd.
            showInterstitialAd()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.home_actionbar_menu, menu)
    }

    override fun createBinding(view: View): FragmentDownloadsBinding =
        FragmentDownloadsBinding.bind(view)

    private fun loadNativeAd() {
        // The container is made visible before the DOWNLOADS_N ad is requested into it with the
        // fragment's lifecycle.
        binding.nativeAdContainer.makeVisible()
        showAd(
            lifecycle, requireContext(), binding.nativeAdContainer, AdPlacement.DOWNLOADS_N
        )
    }

    /**
     * Tries the AdMob interstitial if one is loaded, then the MAX interstitial if one exists and
     * is ready, else navigates up at once. Each ad branch sets its listener before calling show,
     * so dismissal or a failure to show posts navigateUp to the UI thread.
     */
    private fun showInterstitialAd() {
        when {
            QualityPopupHelper.interstitialAd != null -> {
                QualityPopupHelper.interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            requireActivity().runOnUiThread {
                                findNavController().navigateUp()
                            }
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            // Called when fullscreen content failed to show.
                            requireActivity().runOnUiThread {
                                findNavController().navigateUp()
                            }
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            QualityPopupHelper.showInterstitialAd()
                        }
                    }
                QualityPopupHelper.interstitialAd?.show(requireActivity())
            }

            // The left side of && is checked first, so the !! calls run only when
            // maxInterstitialAd is non-null.
            QualityPopupHelper.maxInterstitialAd != null && QualityPopupHelper.maxInterstitialAd!!.isReady -> {
                QualityPopupHelper.maxInterstitialAd!!.setListener(object : MaxAdListener {
                    override fun onAdLoaded(ad: MaxAd) {

                    }

                    override fun onAdDisplayed(ad: MaxAd) {
                        QualityPopupHelper.showInterstitialAd()
                    }

                    override fun onAdHidden(ad: MaxAd) {
                        requireActivity().runOnUiThread {
                            findNavController().navigateUp()
                        }
                    }

                    override fun onAdClicked(ad: MaxAd) {

                    }

                    // Load failures need no handling here, since this branch runs only for an ad
                    // that is already ready.
                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {

                    }

                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                        requireActivity().runOnUiThread {
                            findNavController().navigateUp()
                        }
                    }

                })
                QualityPopupHelper.maxInterstitialAd!!.showAd()
            }

            else -> findNavController().navigateUp()
        }
    }

    override fun onConfirm() {

    }

    /**
     * onCancel leaves through the same interstitial path as back press, while onConfirm does
     * nothing.
     */
    override fun onCancel() {
        showInterstitialAd()
    }

    override fun onDestroyView() {
        // Unregistered before super.onDestroyView, while binding still gives access to the pager.
        binding.downloadPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

}
