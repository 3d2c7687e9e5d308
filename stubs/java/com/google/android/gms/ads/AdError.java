// Stand-in for AdMob's com.google.android.gms.ads.AdError (play-services-ads, which no registry serves): a type only.
package com.google.android.gms.ads;

public class AdError {
}
