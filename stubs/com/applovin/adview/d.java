// Stands in for the AppLovin interstitial dialog: shows nothing.
package com.applovin.adview;

import com.applovin.c.a_2;

public class d {
    /** showAndRender(ad) */
    public void a(a_2 ad) {
    }
}
