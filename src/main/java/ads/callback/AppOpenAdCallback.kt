/*
 * Receives an app-open ad load result; both hooks do nothing unless overridden.
 */
package ads.callback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

abstract class AppOpenAdCallback {
    open fun onLoadError(loadAdError: LoadAdError) {}

    open fun onAdLoaded(ad: AppOpenAd) {}

}
