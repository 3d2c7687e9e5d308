/*
 * Ad slots, each mapped to a fixed placement name, plus one global on/off flag.
 */
package app.ads

import prefs.SharedPrefs

enum class AdType() {

    WHATSAPP_N,
    WHATSAPP_REPOST_I,
    GENERIC_BANNER,

    ;


    fun getPlacementName() = when (this) {


        WHATSAPP_REPOST_I -> "WhatsApp-Repost-Interstitial-V3"

        WHATSAPP_N -> "WhatsApp-Native-V3"


        GENERIC_BANNER -> "Generic-Banner-V3"


    }




    companion object {
        /**
         * Read from the show_ads preference once, when the companion is first used, with true as
         * the default.
         */
        private var isAdsEnabled = SharedPrefs.getBoolean("show_ads", true)
        fun isEnabled() = isAdsEnabled


    }


}
