/*
 * Reports rewarded ad loads from Google or AppLovin MAX, or the list of load error strings; all
 * three hooks must be implemented.
 */
package ads.callback

import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.rewarded.RewardedAd

interface RewardedAdCallback {
    abstract fun onRewardedLoaded(rewardedAd: RewardedAd)
    abstract fun onMaxRewardedLoaded(rewardedAd: MaxRewardedAd)
    abstract fun onRewardedLoadErrors(bundle: List<String>)
}
