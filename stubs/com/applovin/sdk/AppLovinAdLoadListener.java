// Stands in for the AppLovin ad-load listener.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    /** Loading failed with this error code. */
    void failedToReceiveAd(int errorCode);
}
