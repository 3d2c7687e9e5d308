/*
 * Listener for a native ad's lifecycle, from request through loading, container, display, clicks
 * and closing. Implementers must handle the request, a single load, errors and the container
 * layout; the remaining hooks default to doing nothing.
 */
package ads.callback

import android.widget.LinearLayout
import com.google.android.gms.ads.nativead.NativeAd

interface NativeAdCallback {
    open fun onNativeAdShown() {}
    open fun onNativeAdsLoaded(nativeAds: ArrayList<NativeAd>) {}
    open fun onNativeAdExpired() {}
    open fun onNativeAdClosed() {}
    abstract fun onNativeAdLoaded(ad: NativeAd)
    open fun onNativeAdClicked() {}
    open fun onNativeAdImpression() {}
    abstract fun onNativeAdErrors(errors: List<String>)
    abstract fun onNativeAdRequested()
    abstract fun onNativeAdContainer(adContainer: LinearLayout)
}
