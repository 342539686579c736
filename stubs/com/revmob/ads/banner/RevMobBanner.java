// Stands in for the RevMob banner view: an empty view.
package com.revmob.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class RevMobBanner extends FrameLayout {
    public RevMobBanner(Context context) {
        super(context);
    }

    /** Nothing to show. */
    public void show() {
    }
}
