// Stands in for the AppLovin ad-load listener.
package com.applovin.c;

public interface d {
    /** An ad was received. */
    void a(a_2 ad);

    /** Loading failed with this error code. */
    void a(int error);
}
