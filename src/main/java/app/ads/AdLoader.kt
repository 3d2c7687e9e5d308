/*
 * Extension helpers that start ad loads through AdManager, passing the placement name from each
 * AdType. loadInterstitial hands the caller's callback straight through. loadNative first checks
 * AdType.isEnabled and then drives the container's visibility from the native ad callbacks. It
 * shows the container on load and hides it on errors or when ads are off.
 */
package app.ads

import ads.AdManager
import ads.callback.InterstitialAdCallback
import ads.callback.NativeAdCallback
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import app.ads2.makeGone
import app.ads2.makeVisible
import com.google.android.gms.ads.nativead.NativeAd

//=========================================
// Utility Functions
//=========================================

fun Context.loadInterstitial(adConstant: AdType, interstitialAdUtilLoadCallback: InterstitialAdCallback) {

    // The receiver must be an Activity, because it is cast and passed as activity. Any other
    // Context makes this cast throw.
    AdManager.loadAd(
        context = this,
        activity = this as Activity,
        placementName = adConstant.getPlacementName(),
        interstitialAdCallback = interstitialAdUtilLoadCallback
    )
}

fun Context.loadNative(lifecycle: Lifecycle, container: ViewGroup, adConstant: AdType, adClickListener: () -> Unit = {}) {

    if (AdType.Companion.isEnabled()) {

        AdManager.loadAd(
            context = this,
            placementName = adConstant.getPlacementName(),
            lifecycle = lifecycle,
            nativeContainer = container, nativeAdCallback = object : NativeAdCallback {
                override fun onNativeAdLoaded(ad: NativeAd) {
                    container.makeVisible()
                }

                // The caller's adClickListener is run from the requested callback, not from a
                // click callback.
                override fun onNativeAdRequested() {
                    adClickListener.invoke()
                }

                override fun onNativeAdContainer(layout: LinearLayout) {
                    container.makeVisible()
                }

                override fun onNativeAdErrors(errors: List<String>) {
                    container.makeGone()
                }
            }
        )
    } else {
        // With ads disabled no request is made and the container is simply hidden.
        container.makeGone()

    }
}
