// Stand-in for the in-house ad SDK's ads.AdManager (served by no registry): both loads go through the stand-in AdsLoader.
package ads

import ads.callback.InterstitialAdCallback
import ads.callback.NativeAdCallback
import adsdk.AdsLoader
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

object AdManager {
    fun loadAd(context: Context, activity: Activity, placementName: String, interstitialAdCallback: InterstitialAdCallback) =
        AdsLoader.load(context, activity, adPlacement = placementName, interstitialListener = interstitialAdCallback)

    fun loadAd(context: Context, placementName: String, lifecycle: Lifecycle, nativeContainer: ViewGroup, nativeAdCallback: NativeAdCallback) =
        AdsLoader.load(context, null, lifecycle, placementName, nativeAdViewContainer = nativeContainer, nativeListener = nativeAdCallback)
}
