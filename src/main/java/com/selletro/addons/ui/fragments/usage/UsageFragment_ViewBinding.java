/*
 * Binds UsageFragment's views for ButterKnife: each field is filled by id lookup in the source
 * view, and both arrow views get click listeners that forward to the fragment's onClick. A
 * required lookup throws if the id is missing or the view has the wrong type.
 */
package com.selletro.addons.ui.fragments.usage;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selletro.addons.base.BaseFragment_ViewBinding;
import com.minepe.furnitureaddons.R;

public class UsageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UsageFragment target;

    /**
     * The arrow views are kept so that the listeners set on them stay reachable from this binding.
     */
    private View leftView;
    private View rightView;

    public UsageFragment_ViewBinding(final UsageFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'tvDescription'", TextView.class);
        // One lookup serves both the ivLeft field and the click handler, so the field and the
        // listener are always on the same view.
        view = Utils.findRequiredView(source, R.id.imageViewLeft, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = Utils.castView(view, R.id.imageViewLeft, "field 'ivLeft'", ImageView.class);
        leftView = view;
        // The debouncing listener drops a click that arrives while another is still being handled,
        // which stops a rapid double tap from moving two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewRight, "field 'ivRight' and method 'onClick'");
        target.ivRight = Utils.castView(view, R.id.imageViewRight, "field 'ivRight'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
