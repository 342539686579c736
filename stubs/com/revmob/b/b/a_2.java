// Stands in for the RevMob banner view: an empty view.
package com.revmob.b.b;

import android.content.Context;
import android.widget.FrameLayout;

public class a_2 extends FrameLayout {
    public a_2(Context context) {
        super(context);
    }

    /** show(): nothing to show. */
    public void e() {
    }
}
