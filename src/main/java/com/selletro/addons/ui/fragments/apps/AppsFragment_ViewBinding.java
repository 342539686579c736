/*
 * Binds the apps fragment's RecyclerView after the base binding and throws if the layout lacks
 * that view or it is not a RecyclerView; no click handlers are wired.
 */
package com.selletro.addons.ui.fragments.apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.selletro.addons.base.BaseFragment_ViewBinding;
import com.minepe.furnitureaddons.R;

public class AppsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AppsFragment target;

    public AppsFragment_ViewBinding(AppsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.rvItems = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvItems'", RecyclerView.class);
    }
}
