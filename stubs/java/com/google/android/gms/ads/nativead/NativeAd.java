// Stand-in for AdMob's NativeAd (play-services-ads, not served): a type only; none is ever loaded, so native slots stay empty.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
