// Stand-in for AdMob's com.google.android.gms.ads.appopen.AppOpenAd (play-services-ads, not served): a type only.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
