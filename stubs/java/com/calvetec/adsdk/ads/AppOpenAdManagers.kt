// Stand-in for the in-house ad SDK's app-open ad managers (AppOpenAdManager, ApplovinAppOpenManager; served by no registry): no app-open ads, so the switches do nothing.
package com.calvetec.adsdk.ads

class AppOpenAdManager {
    fun b(adsRemoved: Boolean) {}

    companion object {
        @JvmField val o = AppOpenAdManager()
    }
}

class ApplovinAppOpenManager {
    fun a(adsRemoved: Boolean) {}

    companion object {
        @JvmField val g = ApplovinAppOpenManager()
    }
}
