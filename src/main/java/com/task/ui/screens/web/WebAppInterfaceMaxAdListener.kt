/*
 * Listener for the max interstitial that mirrors the full-screen callback. The download list opens
 * after the ad is hidden or fails to display.
 */
package com.task.ui.screens.web

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import download.DownloadItem

internal class WebAppInterfaceMaxAdListener(
    private val fragment: WebFragment,
    private val list: ArrayList<DownloadItem>,
) : MaxAdListener {
    /**
     * Load and click events need no action, so only display outcomes lead on.
     */
    override fun onAdLoaded(p0: MaxAd) {
    }

    override fun onAdDisplayed(p0: MaxAd) {
        // Nulling the ad drops the spent instance, so the isReady check in the show task fails
        // until another is assigned.
        fragment.maxInterstitialAd = null
        fragment.showAdFlow()
    }

    override fun onAdHidden(p0: MaxAd) {
        fragment.showDownloadList(list)
    }

    override fun onAdClicked(p0: MaxAd) {
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        fragment.showDownloadList(list)
    }
}
