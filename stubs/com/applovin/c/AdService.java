// Stands in for the AppLovin ad service: loads no ads and never calls back.
package com.applovin.c;

public class AdService {
    /** loadNextAd(size, listener): nothing is loaded. */
    public void a(f size, d listener) {
    }
}
