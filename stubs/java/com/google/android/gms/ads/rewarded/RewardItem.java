// Stand-in for AdMob's com.google.android.gms.ads.rewarded.RewardItem (play-services-ads, not served): a type only.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
