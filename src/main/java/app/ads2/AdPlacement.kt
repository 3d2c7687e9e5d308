/*
 * Lists each ad slot and maps it to the placement id string that the ad loader expects. toString
 * returns that id, so interpolating a constant yields the id rather than the constant's name.
 */
package app.ads2

enum class AdPlacement {

    APP_OPEN,
    SPLASH_I,
    SPLASH_INTERSTITIAL,
    HOME_N,
    EXIT_N,
    TOOLS_N,
    DOWNLOADS_N,
    WEB_VIEW_B,
    WEB_VIEW_N,
    BATCH_DOWNLOAD_R,
    COLLECTIONS_DOWNLOAD_R,
    ANONYMOUS_STORIES_R,
    QUALITY_POPUP_N,
    DOWNLOAD_FLOW_I,
    DOWNLOADABLE_ITEMS_N,
    CURATED_OPEN_I,
    GENERIC_BANNER;


    /**
     * The when has no else branch, so a newly added constant will not compile until it gets an id
     * here.
     */
    fun getPlacementId(): String {
        return when(this){
            APP_OPEN -> "AppOpen-V3"
            SPLASH_I -> "Splash-Interstitial-V3"
            // Shares the id of SPLASH_I, so both constants request the same placement.
            SPLASH_INTERSTITIAL -> "Splash-Interstitial-V3"
            HOME_N -> "Home-Native-V3"
            EXIT_N -> "Exit-Native-V3"
            TOOLS_N -> "Tools-Native-V3"
            DOWNLOADS_N -> "Downloads-Native-V3"
            WEB_VIEW_B -> "WebView-Banner-V3"
            WEB_VIEW_N -> "WebView-Native-V3"
            BATCH_DOWNLOAD_R -> "Batch-Download-Rewarded-V3"
            COLLECTIONS_DOWNLOAD_R -> "Collections-Download-Rewarded-V3"
            ANONYMOUS_STORIES_R -> "Anonymous-Stories-Rewarded-V3"
            QUALITY_POPUP_N -> "Quality-PopUp-Native-V3"
            DOWNLOAD_FLOW_I -> "Download-Flow-Interstitial-V3"
            DOWNLOADABLE_ITEMS_N -> "Downloadable-Items-Native-V3"
            CURATED_OPEN_I -> "Curated-Open-Interstitial-V3"
            GENERIC_BANNER -> "Generic-Banner-V3"
        }
    }

    override fun toString(): String {
        return getPlacementId()
    }

}
