// Stands in for the AppLovin ads SDK instance.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk SDK = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    public static AppLovinSdk getInstance(Context context) {
        return SDK;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
