// Stands in for the RevMob ads SDK: starts nothing and never calls its listeners back.
package com.revmob;

import android.app.Activity;

public class a_2 {
    /** start(activity, listener, appId) */
    public static a_2 a(Activity activity, b_2 listener, String appId) {
        return new a_2();
    }

    /** createBanner(activity, listener) */
    public com.revmob.b.b.a_2 a(Activity activity, b_2 listener) {
        return new com.revmob.b.b.a_2(activity);
    }
}
