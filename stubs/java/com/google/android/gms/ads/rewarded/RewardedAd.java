// Stand-in for AdMob's RewardedAd (play-services-ads, not served): show() grants the reward, then closes it at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback callback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback cb = callback;
        if (cb != null) cb.onAdShowedFullScreenContent();
        listener.onUserEarnedReward(new RewardItem() {});
        if (cb != null) cb.onAdDismissedFullScreenContent();
    }
}
