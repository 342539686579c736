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
    private a_2 adapter;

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

    public void setAdapter(a_2 adapter) {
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
        for (int i = 0; i < adapter.a(); i++) {
            w holder = adapter.a(this, 0);
            holder.position = i;
            adapter.a(holder, i);
            if (spans == 1) {
                addView(holder.itemView);
                continue;
            }
            if (i % spans == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(holder.itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Stand-in for RecyclerView.LayoutManager: only the number of items a row holds. */
    public abstract static class LayoutManager {
        int spanCount = 1;
    }

    /** Stand-in for RecyclerView.Adapter. */
    public abstract static class a_2 {
        RecyclerView view;

        /** Creates a holder (onCreateViewHolder). */
        public abstract w a(ViewGroup parent, int viewType);

        /** Binds a holder to position (onBindViewHolder). */
        public abstract void a(w holder, int position);

        /** The item count. */
        public abstract int a();

        /** notifyItemInserted: the shown rows are rebuilt. */
        public final void c(int position) {
            if (view != null) {
                view.rebuild();
            }
        }

        /** notifyItemRemoved: the shown rows are rebuilt. */
        public final void d(int position) {
            if (view != null) {
                view.rebuild();
            }
        }
    }

    /** Stand-in for RecyclerView.ViewHolder. */
    public abstract static class w {
        public final View itemView;
        int position = -1;

        public w(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position of the last bind (-1 before any). */
        public final int e() {
            return position;
        }
    }
}
