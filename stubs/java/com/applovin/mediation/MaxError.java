// Stand-in for AppLovin MAX's com.applovin.mediation.MaxError (applovin-sdk, not served): a type only.
package com.applovin.mediation;

public interface MaxError {
}
