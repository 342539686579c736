package com.selletro.addons.ui.activities.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.minepe.furnitureaddons.R;

public class MainActivity_ViewBinding implements Unbinder
{
    private MainActivity target;

    private View childView;
    private View childView15;

    public MainActivity_ViewBinding(final MainActivity target, View source)
    {
        this.target = target;

        target.tvAddons = butterknife.a.b.a(source, R.id.textViewAddons, "field 'tvAddons'", TextView
                .class);
        target.tvFavorites = butterknife.a.b.a(source, R.id.textViewFavorites, "field 'tvFavorites'",
                TextView.class);
        target.ivBorderAddons = butterknife.a.b.a(source, R.id.imageViewBorderAddons, "field 'ivBorderAddons'", ImageView
                .class);
        target.ivBorderFavorite = butterknife.a.b.a(source, R.id.imageViewBorderFavorite, "field 'ivBorderFavorite'",
                ImageView.class);
        childView = butterknife.a.b.a(source, R.id.frameLayoutAddons, "method 'onAddonsClick'");
        childView.setOnClickListener(new butterknife.a.a_2()
        {
            @Override
            public void a(View v)
            {
                target.onAddonsClick(v);
            }
        });
        childView15 = butterknife.a.b.a(source, R.id.frameLayoutFavorites, "method 'onFavoritesClick'");
        childView15.setOnClickListener(new butterknife.a.a_2()
        {
            @Override
            public void a(View v)
            {
                target.onFavoritesClick(v);
            }
        });
    }
}
