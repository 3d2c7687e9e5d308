/*
 * Runnable that decides whether an interstitial comes before the download list for the given
 * items. The plain ad is tried first and the max ad second. In every branch the list is shown,
 * either straight away or from the ad's callback.
 */
package com.task.ui.screens.web

import com.task.ui.component.home.HomeActivity
import app.resources.BooleanConstants
import download.DownloadItem

class WebAppInterfaceShowAdTask(private val fragment: WebFragment, private val list: ArrayList<DownloadItem>) : Runnable {
    override fun run() {
        val activity = fragment.requireActivity() as HomeActivity
        // Builds other than the base flavor never show ads here and go straight to the list.
        if (BooleanConstants.IS_BASE_FLAVOR) {
            if (fragment.interstitialAd != null && activity.shouldShowNavAd()) {
                fragment.interstitialAd!!.fullScreenContentCallback =
                    WebAppInterfaceFullScreenCallback(fragment, list)
                fragment.interstitialAd!!.show(fragment.requireActivity())
            } else {
                // The max ad is used only when it reports ready and the activity allows a nav ad.
                // Otherwise the list opens with no ad.
                if (fragment.maxInterstitialAd?.isReady == true && activity.shouldShowNavAd()) {
                    fragment.maxInterstitialAd?.setListener(WebAppInterfaceMaxAdListener(fragment, list))
                    fragment.maxInterstitialAd!!.showAd()
                } else {
                    fragment.showDownloadList(list)
                }
            }
        } else {
            fragment.showDownloadList(list)
        }
    }
}
