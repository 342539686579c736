// Stands in for the AppLovin ad size.
package com.applovin.c;

public final class f {
    public static final f c = new f();

    private f() {
    }
}
