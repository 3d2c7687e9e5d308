// Stand-in for AppLovin MAX's MaxInterstitialAd (applovin-sdk, not served): always ready; showAd() closes it at once.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private MaxAdListener listener;

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return true;
    }

    public void showAd() {
        MaxAd ad = new MaxAd() {};
        if (listener != null) {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        }
    }
}
