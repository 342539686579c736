// Stand-in for the support library's RecyclerView, over a platform vertical LinearLayout: it shows
// every item of its adapter (no recycling, no scrolling of its own), in rows of the layout
// manager's span count.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private LayoutManager layout;
    private Adapter<?> adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        rebuild();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.view = this;
        }
        rebuild();
    }

    /** Creates, binds and adds a holder for every position; grid items go spanCount to a row. */
    void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int spans = layout == null ? 1 : layout.spanCount;
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View item = item(adapter, i);
            if (spans == 1) {
                addView(item);
                continue;
            }
            if (i % spans == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private <VH extends ViewHolder> View item(Adapter<VH> adapter, int position) {
        VH holder = adapter.onCreateViewHolder(this, 0);
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Stand-in for RecyclerView.LayoutManager: only the number of items a row holds. */
    public abstract static class LayoutManager {
        int spanCount = 1;
    }

    /** Stand-in for RecyclerView.Adapter. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** The shown rows are rebuilt. */
        public final void notifyItemInserted(int position) {
            if (view != null) {
                view.rebuild();
            }
        }

        /** The shown rows are rebuilt. */
        public final void notifyItemRemoved(int position) {
            if (view != null) {
                view.rebuild();
            }
        }
    }

    /** Stand-in for RecyclerView.ViewHolder. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position of the last bind (-1 before any). */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
