// Stands in for the AppLovin ad service: loads no ads and never calls back.
package com.applovin.sdk;

public class AppLovinAdService {
    /** Nothing is loaded. */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
    }
}
