/*
 * Binds the detail screen's widgets from the inflated layout into the fragment's fields and wires
 * five clickable views to the fragment's single onInstallClick handler. The constructor calls the
 * base binding first, so the shared base views are bound before these. Each view is then looked up
 * by id, and the lookup throws if a required view is missing or has the wrong type. Every listener
 * is a debouncing ButterKnife listener, so a second tap that arrives before the first is handled
 * is dropped. The private View fields keep the views that carry listeners.
 */
package com.selletro.addons.ui.fragments.addondetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selletro.addons.base.BaseFragment_ViewBinding;
import com.minepe.furnitureaddons.R;

public class AddonDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment that receives the bound views and the click callbacks; it is stored after the
     * base constructor has run.
     */
    private AddonDetailFragment target;

    /**
     * Each view that gets a click listener is kept here, one field per listener, apart from the
     * fragment's own fields.
     */
    private View installBehaviorView;
    private View installResourceView;
    private View leftView;
    private View rightView;
    private View secondView;

    public AddonDetailFragment_ViewBinding(final AddonDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'pager'", ViewPager.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'tvDescription'", TextView.class);
        // The description names both the field and the method, so the error thrown for a missing
        // view says which binding needed it.
        view = Utils.findRequiredView(source, R.id.buttonInstallBehavior, "field 'btnBehavior' and method 'onInstallClick'");
        target.btnBehavior = Utils.castView(view, R.id.buttonInstallBehavior, "field 'btnBehavior'", Button.class);
        installBehaviorView = view;
        // The clicked view is passed through unchanged, so onInstallClick can tell the two install
        // buttons and three image views apart only by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInstallClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonInstallResource, "field 'btnResource' and method 'onInstallClick'");
        target.btnResource = Utils.castView(view, R.id.buttonInstallResource, "field 'btnResource'", Button.class);
        installResourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInstallClick(clickedView);
            }
        });
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.imageViewGif, "field 'ivGif'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imageViewLeft, "field 'ivLeft' and method 'onInstallClick'");
        target.ivLeft = Utils.castView(view, R.id.imageViewLeft, "field 'ivLeft'", ImageView.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInstallClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageViewRight, "field 'ivRight' and method 'onInstallClick'");
        target.ivRight = Utils.castView(view, R.id.imageViewRight, "field 'ivRight'", ImageView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInstallClick(clickedView);
            }
        });
        // This view has a click binding but no fragment field, so it is only looked up and never
        // cast.
        view = Utils.findRequiredView(source, R.id.imageViewSecond, "method 'onInstallClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onInstallClick(clickedView);
            }
        });
    }
}
