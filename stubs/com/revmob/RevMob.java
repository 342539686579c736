// Stands in for the RevMob ads SDK: starts nothing and never calls its listeners back.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.banner.RevMobBanner;

public class RevMob {
    public static RevMob startWithListener(Activity activity, RevMobAdsListener listener,
            String appId) {
        return new RevMob();
    }

    public RevMobBanner preLoadBanner(Activity activity, RevMobAdsListener listener) {
        return new RevMobBanner(activity);
    }
}
