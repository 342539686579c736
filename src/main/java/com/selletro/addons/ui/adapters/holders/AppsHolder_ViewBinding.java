/*
 * Binds an AppsHolder to its row. It looks up the icon image and the name text by id, stores them
 * in the holder's fields, and sends clicks on the icon to the holder's onAppClick.
 */
package com.selletro.addons.ui.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minepe.furnitureaddons.R;

public class AppsHolder_ViewBinding implements Unbinder {
    private AppsHolder target;
    private View iconView;

    public AppsHolder_ViewBinding(final AppsHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming the field and method in the given text, if the id is
        // absent from the row layout.
        view = Utils.findRequiredView(source, R.id.imageViewApp, "field 'ivIcon' and method 'onAppClick'");
        target.ivIcon = Utils.castView(view, R.id.imageViewApp, "field 'ivIcon'", ImageView.class);
        iconView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
        // onAppClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAppClick(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'tvName'", TextView.class);
    }

}
