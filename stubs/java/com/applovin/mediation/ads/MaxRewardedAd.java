// Stand-in for AppLovin MAX's MaxRewardedAd (applovin-sdk, not served): always ready; showAd() grants the reward, then closes.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private MaxRewardedAdListener listener;

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return true;
    }

    public void showAd() {
        MaxAd ad = new MaxAd() {};
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onUserRewarded(ad, new MaxReward() {});
            listener.onAdHidden(ad);
        }
    }
}
