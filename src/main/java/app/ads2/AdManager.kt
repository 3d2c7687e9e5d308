/*
 * Process-wide ad settings. A show-ads switch is read from shared preferences when the object is
 * first used, configure stores optional styling values, and showAd delegates to the native loader.
 */
package app.ads2

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import prefs.SharedPrefs

object AdManager {

    private var headingColor: Int? = null
    private var bodyColor: Int? = null
    private var background: Any? = null
    var isShowAds = SharedPrefs.getBoolean("show_ads", true)
    var isLoaded: Boolean = false

    fun configure(isPro: Boolean, background:Any?=null, headingColor: Int?=null, bodyColor: Int?=null){
        this.background = background
        this.headingColor = headingColor
        this.bodyColor = bodyColor
        // Pro users turn ads off, overriding whatever the saved preference gave.
        isShowAds = !isPro
    }

    @JvmStatic
     fun setShowAdsGlobally(b:Boolean){
        isShowAds = b
    }

    /**
     * Always loads without prefetch, and routes the listener's onAdClicked in as the native
     * request hook.
     */
    @JvmStatic
     fun showAd(
        lifecycle:Lifecycle,
        context: Context,
        container:ViewGroup,
        adConstant: AdPlacement,
        hybrid: Boolean = false,
        adClickListener: AdClickListener = object : AdClickListener() {},
    )= context.loadNative(lifecycle, container, adConstant, false, adClickListener::onAdClicked)

}
