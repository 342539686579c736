// Stands in for the image loader's ImageView target: shows the loaded drawable in its view.
package com.b.a.h.b;

import android.widget.ImageView;

import com.b.a.d.d.b.b;

public class d implements j<b> {
    public final ImageView view;

    public d(ImageView view) {
        this.view = view;
    }

    @Override
    public void a(b resource) {
        view.setImageDrawable(resource);
    }
}
