/*
 * RecyclerView adapter for addon cards. Each row loads the item's image with Glide, center-cropped
 * at a fixed 1024x546, and shows its title in a font loaded once from assets. The adapter keeps
 * the list reference it was given, so add and remove calls change the caller's list and report
 * only the changed position to the view. Taps and long presses on a card are passed to the
 * ItemClickListener as adapter positions, but only while setClickEnabled leaves clicks enabled.
 */
package com.selletro.addons.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selletro.addons.data.model.AddonItem;
import com.minepe.furnitureaddons.R;

import java.util.ArrayList;

public class AddonsAdapter extends RecyclerView.Adapter<AddonsAdapter.AddonViewHolder> {
    private Context context;
    private ArrayList<AddonItem> items;
    private ItemClickListener listener;
    private Typeface typeface;
    private boolean enabled = true;

    public AddonsAdapter(ArrayList<AddonItem> items, Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        // Created once here and shared by every view holder, instead of being loaded for each row.
        typeface = Typeface.createFromAsset(context.getAssets(), "font/title.ttf");
    }

    /**
     * p must be a valid index; notifyItemRemoved lets RecyclerView animate just that row instead
     * of rebinding the whole list.
     */
    public void removeItem(int p) {
        items.remove(p);
        notifyItemRemoved(p);
    }

    /**
     * Removes matching items by id and reports to the view the index each one held when it was
     * removed.
     */
    public void removeItemById(int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void addItem(AddonItem item) {
        items.add(item);
        // The item is appended, so its index is size - 1; with 3 items before the call, the insert
        // is reported at position 3.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public AddonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the XML are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_addons, parent, false);
        AddonViewHolder viewHolder = new AddonViewHolder(view);

        return viewHolder;
    }

    /**
     * While false, taps and long presses on cards are ignored; binding is not affected.
     */
    public void setClickEnabled(boolean isClickEnabled) {
        this.enabled = isClickEnabled;
    }

    @Override
    public void onBindViewHolder(AddonViewHolder holder, int position) {
        final AddonItem item = items.get(position);
        Glide.with(context)
                .load(item.getImageUrl())
                .override(1024, 546)
                .centerCrop()
                .into(holder.imageView);
        holder.textView.setText(item.getTitle());
        // Only rows from index 2 onward get the text background, and positions 0 and 1 clear it
        // with resource 0. Holders are recycled, so clearing is needed to remove a background left
        // over from an earlier row.
        holder.textView.setBackgroundResource(position > 1 ? R.color.item_text_background : 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class AddonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        FrameLayout frameLayout;
        ImageView imageView;
        TextView textView;

        AddonViewHolder(View itemView) {
            super(itemView);
            frameLayout = (FrameLayout)itemView.findViewById(R.id.frameLayoutAddon);
            imageView = (ImageView)itemView.findViewById(R.id.imageViewItem);
            textView = (TextView)itemView.findViewById(R.id.textViewItem);
            textView.setTypeface(typeface);
            frameLayout.setOnClickListener(this);
            frameLayout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reports the row's current place in the list, which may have
            // changed through inserts or removals since the row was bound.
            if (enabled) listener.onItemClick(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (enabled) listener.onItemLongClick(getAdapterPosition());
            // Returning false leaves the long press unconsumed, so onClick can still fire when the
            // press is released.
            return false;
        }
    }
}
