/*
 * RecyclerView adapter for a list of apps. Each row shows an icon loaded by Glide from the item's
 * URL, plus the item's name. Click handling lives in AppsHolder, which gets the listener and
 * context when it is created, so binding only fills in the icon and text.
 */
package com.selletro.addons.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.selletro.addons.data.model.AppItem;
import com.selletro.addons.ui.adapters.holders.AppsHolder;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<AppsHolder> {
    private ArrayList<AppItem> apps;
    private ItemClickListener listener;

    public AppsAdapter(ArrayList<AppItem> apps, ItemClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public AppsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context goes into the holder so that onBindViewHolder can start Glide from
        // it.
        return new AppsHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false),
                parent.getContext(),
                listener
        );
    }

    @Override
    public void onBindViewHolder(AppsHolder holder, int position) {
        Glide.with(holder.getContext())
                .load(apps.get(position).getIconUrl())
                .into(holder.getIconView());
        holder.getNameView().setText(apps.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
