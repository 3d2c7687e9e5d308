// Stand-in for the in-house ad SDK's sdk.AdSdk (served by no registry): preloads nothing (the request is kept in AdsLoader.requested); the update check answers "no update".
package sdk

import ads.callback.AdActionCallback
import android.app.Activity
import android.content.Context
import android.view.View
import update.UpdateType

object AdSdk {
    fun preloadNativeAd(context: Context, adPlacement: String) { adsdk.AdsLoader.requested += adPlacement }

    fun checkForUpdate(activity: Activity, view: View, code: Int, callback: AdActionCallback) = callback.onActionResult(UpdateType.NO_UPDATE)
}
