// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd (applovin-sdk, which no registry serves): a type only.
package com.applovin.mediation;

public interface MaxAd {
}
