/*
 * Butter Knife binding that fills MainActivity's four view fields from the inflated layout and
 * routes taps on the two tab frames to onAddonsClick and onFavoritesClick.
 */
package com.selletro.addons.ui.activities.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minepe.furnitureaddons.R;

public class MainActivity_ViewBinding implements Unbinder
{
    private MainActivity target;

    private View addonsView;
    private View favoritesView;

    public MainActivity_ViewBinding(final MainActivity target, View source)
    {
        this.target = target;

        // Required lookups throw when the id is missing or the view has another type, and the
        // error names the field or method text given here.
        target.tvAddons = Utils.findRequiredViewAsType(source, R.id.textViewAddons, "field 'tvAddons'", TextView
                .class);
        target.tvFavorites = Utils.findRequiredViewAsType(source, R.id.textViewFavorites, "field 'tvFavorites'",
                TextView.class);
        target.ivBorderAddons = Utils.findRequiredViewAsType(source, R.id.imageViewBorderAddons, "field 'ivBorderAddons'", ImageView
                .class);
        target.ivBorderFavorite = Utils.findRequiredViewAsType(source, R.id.imageViewBorderFavorite, "field 'ivBorderFavorite'",
                ImageView.class);
        addonsView = Utils.findRequiredView(source, R.id.frameLayoutAddons, "method 'onAddonsClick'");
        // Debouncing listeners drop a click that arrives while an earlier one is still being
        // handled, so a fast double tap does not run the tab switch twice.
        addonsView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onAddonsClick(v);
            }
        });
        favoritesView = Utils.findRequiredView(source, R.id.frameLayoutFavorites, "method 'onFavoritesClick'");
        favoritesView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onFavoritesClick(v);
            }
        });
    }
}
