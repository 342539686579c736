/*
 * Binds the addon list fragment's RecyclerView and wires the help icon to the fragment's onClick,
 * after the base binding has bound the shared views. The icon has no field in the fragment, so
 * only its view is kept here. Its taps go through a debouncing listener that drops a repeat tap
 * arriving before the first is handled.
 */
package com.selletro.addons.ui.fragments.addons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selletro.addons.base.BaseFragment_ViewBinding;
import com.minepe.furnitureaddons.R;

public class AddonFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AddonFragment target;

    private View firstView;

    public AddonFragment_ViewBinding(final AddonFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvItems'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imageViewFirst, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }
}
