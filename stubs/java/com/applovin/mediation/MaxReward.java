// Stand-in for AppLovin MAX's com.applovin.mediation.MaxReward (applovin-sdk, not served): a type only.
package com.applovin.mediation;

public interface MaxReward {
}
