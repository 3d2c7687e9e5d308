/*
 * Top-level helpers that pass an ad placement to AdsLoader for interstitial, native and rewarded
 * formats, each gated by the global AdManager.isShowAds switch. Each helper turns an AdPlacement
 * into its id string and passes along the current AdManager.isLoaded flag. When ads are off, no
 * request is made. Interstitial and rewarded callers then get an empty error list, and native
 * callers see their container hidden.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import ads.callback.InterstitialAdCallback
import ads.callback.NativeAdCallback
import ads.callback.RewardedAdCallback
import com.google.android.gms.ads.nativead.NativeAd
import adsdk.AdsLoader

/**
 * The context is cast to Activity, so callers must pass an Activity context.
 */
fun loadInterstitial(context: Context, adConstant: AdPlacement, interstitialAdLoadListener: InterstitialAdCallback) {
    if (AdManager.isShowAds) {
        AdsLoader.load(
            context = context,
            activity = context as Activity,
            adPlacement = adConstant.getPlacementId(),
            isLoaded = AdManager.isLoaded,
            interstitialListener = interstitialAdLoadListener)
    } else {
        // The result comes through the error callback with no entries, so listeners handle the
        // switched-off case on the same path as a failed load.
        interstitialAdLoadListener.onLoadErrors(emptyList())
    }
}

fun Context.loadNative(lifecycle: Lifecycle, container: ViewGroup, adConstant: AdPlacement, prefetch: Boolean = false, adClickListener : () -> Unit = {}){
    if(AdManager.isShowAds) {
        AdsLoader.load(
            context = this,
            lifecycle = lifecycle,
            adPlacement = adConstant.getPlacementId(),
            isLoaded = AdManager.isLoaded,
            nativeAdViewContainer = container,
            isPrefetchAd = prefetch,
            nativeListener = object : NativeAdCallback {
                override fun onNativeAdErrors(errors: List<String>) {
                    // GONE removes the empty slot from layout instead of leaving blank space.
                    container.makeGone()
                }

                // Both the container callback and the load callback show the slot, so it appears
                // whichever one arrives first.
                override fun onNativeAdContainer(nativeAdLayout: LinearLayout) {
                    container.makeVisible()
                }

                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    container.makeVisible()
                }

                override fun onNativeAdRequested() {
                    // The click hook is invoked when the native ad reports it was requested.
                    // Nothing in this file wires it to a click event.
                    adClickListener.invoke()
                }
            }
        )
    } else {
        container.makeGone()
    }
}

fun loadRewarded(activity: Activity, adConstant: AdPlacement, rewardedAdUtilLoadCallback: RewardedAdCallback) {
    if (AdManager.isShowAds) {
        AdsLoader.load(
            context = activity,
            activity = activity,
            adPlacement = adConstant.getPlacementId(),
            isLoaded = AdManager.isLoaded,
            rewardedListener = rewardedAdUtilLoadCallback
        )
    } else {
        rewardedAdUtilLoadCallback.onRewardedLoadErrors(emptyList())
    }
}
