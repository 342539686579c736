// Stands in for the AppLovin ads SDK instance.
package com.applovin.c;

import android.content.Context;

public class m {
    private static final m SDK = new m();
    private final AdService adService = new AdService();

    /** getInstance(context) */
    public static m b(Context context) {
        return SDK;
    }

    /** getAdService() */
    public AdService e() {
        return adService;
    }
}
