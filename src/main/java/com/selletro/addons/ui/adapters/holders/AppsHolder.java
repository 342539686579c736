/*
 * One row of the featured-app list. ButterKnife binds the icon and name views, the adapter fills
 * them through the getters, and a tap on the icon reports the row's adapter position to the
 * listener.
 */
package com.selletro.addons.ui.adapters.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selletro.addons.ui.adapters.ItemClickListener;
import com.minepe.furnitureaddons.R;

public class AppsHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageViewApp)
    ImageView ivIcon;
    @BindView(R.id.textViewName)
    TextView tvName;

    private final Context context;
    private final ItemClickListener listener;

    public AppsHolder(View itemView, Context context, ItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        // Must run before the getters are used, or they return null views.
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return context;
    }

    public ImageView getIconView() {
        return ivIcon;
    }

    public TextView getNameView() {
        return tvName;
    }

    /**
     * Only the icon view is wired for clicks; the name is not.
     */
    @OnClick(R.id.imageViewApp)
    void onAppClick(View view) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout update is
        // pending. The value is passed to the listener as it is.
        listener.onItemClick(getAdapterPosition());
    }
}
