// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError (play-services-ads, not served): a type only.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
