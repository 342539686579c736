package com.selletro.addons.ui.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.minepe.furnitureaddons.R;

public class AppsHolder_ViewBinding implements Unbinder {
    private AppsHolder target;
    private View iconView;

    public AppsHolder_ViewBinding(final AppsHolder target, View source) {
        this.target = target;

        View view;
        // One view backs both the ivIcon field and the onAppClick handler, so tapping the icon
        // calls target.onAppClick.
        view = butterknife.a.b.a(source, R.id.imageViewApp, "field 'ivIcon' and method 'onAppClick'");
        target.ivIcon = butterknife.a.b.b(view, R.id.imageViewApp, "field 'ivIcon'", ImageView.class);
        iconView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onAppClick(v);
            }
        });
        target.tvName = butterknife.a.b.a(source, R.id.textViewName, "field 'tvName'", TextView.class);
    }

}
