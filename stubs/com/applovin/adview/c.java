// Stands in for the AppLovin interstitial factory.
package com.applovin.adview;

import android.content.Context;

import com.applovin.c.m;

public final class c {
    private c() {
    }

    /** create(sdk, context) */
    public static d a(m sdk, Context context) {
        return new d();
    }
}
