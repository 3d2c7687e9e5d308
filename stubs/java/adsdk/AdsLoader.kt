// Stand-in for the in-house ad SDK's loader (adsdk.AdsLoader, served by no registry): every ad loads at once; native slots get no ad. Each request's placement is kept in requested, for tests.
package adsdk

import ads.callback.InterstitialAdCallback
import ads.callback.NativeAdCallback
import ads.callback.RewardedAdCallback
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd

object AdsLoader {
    val requested = mutableListOf<String>()

    fun load(
        context: Context, activity: Activity? = null, lifecycle: Lifecycle? = null, adPlacement: String, isLoaded: Boolean = false,
        interstitialListener: InterstitialAdCallback? = null, nativeAdViewContainer: ViewGroup? = null, isPrefetchAd: Boolean = false,
        nativeListener: NativeAdCallback? = null, rewardedListener: RewardedAdCallback? = null
    ) {
        requested += adPlacement
        interstitialListener?.onAdLoaded(InterstitialAd())
        rewardedListener?.onRewardedLoaded(RewardedAd())
        nativeListener?.onNativeAdErrors(emptyList())
    }
}
