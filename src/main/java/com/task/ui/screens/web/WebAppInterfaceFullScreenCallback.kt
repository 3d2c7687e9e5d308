/*
 * Interstitial callback that leads to the download list once the ad is dismissed or fails to show,
 * so the list appears either way.
 */
package com.task.ui.screens.web

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import download.DownloadItem

internal class WebAppInterfaceFullScreenCallback(
    private val fragment: WebFragment,
    private val list: ArrayList<DownloadItem>,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        // Clearing the reference makes later null checks in the show task skip this spent ad
        // before showAdFlow runs.
        fragment.interstitialAd = null
        fragment.showAdFlow()
    }

    override fun onAdDismissedFullScreenContent() {
        fragment.showDownloadList(list)
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        fragment.showDownloadList(list)
    }
}
