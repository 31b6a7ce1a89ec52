// Stand-in for androidx.recyclerview's RecyclerView (not served by the registries here): a
// vertical list that creates, binds and shows one row per item of its adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {

    private Adapter<?> adapter;
    private LinearLayoutManager layoutManager;
    private DefaultItemAnimator itemAnimator;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        adapter.notifyDataSetChanged();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The manager is only stored here, and rows always stack vertically as in a LinearLayout; the
     * library's RecyclerView lets the layout manager place them.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public DefaultItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void setItemAnimator(DefaultItemAnimator itemAnimator) {
        this.itemAnimator = itemAnimator;
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Builds the rows again from the items. */
        public final void notifyDataSetChanged() {
            if (recyclerView == null) {
                return;
            }
            // Unlike the library, which binds only rows on screen and recycles them, this stub
            // creates and binds a view for every item at once, always with view type 0.
            recyclerView.removeAllViews();
            for (int position = 0; position < getItemCount(); position++) {
                VH holder = onCreateViewHolder(recyclerView, 0);
                holder.position = position;
                onBindViewHolder(holder, position);
                recyclerView.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }
}
