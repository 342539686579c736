// Stands in for the image loader's entry point ("with"): hands out requests bound to a Context.
package com.b.a;

import android.content.Context;
import android.support.v4.app.Fragment;

public class e_2 {
    private final Context context;

    private e_2(Context context) {
        this.context = context;
    }

    /** with(context) */
    public static e_2 b(Context context) {
        return new e_2(context);
    }

    /** with(fragment): loads through the fragment's activity. */
    public static e_2 a(Fragment fragment) {
        return new e_2(fragment.getActivity());
    }

    /** load(url) */
    public ImageRequest a(String url) {
        return new ImageRequest(context, url);
    }
}
