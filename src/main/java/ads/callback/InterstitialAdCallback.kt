/*
 * Reports interstitial loads as a Google or AppLovin MAX ad, or as a list of error strings; every
 * hook defaults to nothing.
 */
package ads.callback

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd

interface InterstitialAdCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onMaxAdLoaded(interstitialAd: MaxInterstitialAd) {}
    open fun onLoadErrors(adErrors: List<String>) {}
}
