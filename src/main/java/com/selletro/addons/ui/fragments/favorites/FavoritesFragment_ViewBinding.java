/*
 * Binds the favorites fragment's RecyclerView and wires the help icon to its onClick, after the
 * base binding. The icon has no fragment field, so only its view is kept here. A debouncing
 * listener drops a repeat tap that arrives before the first one is handled.
 */
package com.selletro.addons.ui.fragments.favorites;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selletro.addons.base.BaseFragment_ViewBinding;
import com.minepe.furnitureaddons.R;

public class FavoritesFragment_ViewBinding extends BaseFragment_ViewBinding {
    private FavoritesFragment target;

    private View firstView;

    public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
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
