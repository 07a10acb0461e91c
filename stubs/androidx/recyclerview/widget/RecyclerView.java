// Stand-in for the RecyclerView library (served only as an Android archive): a scrolling list that
// creates and binds a view for every item of its adapter, with no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    private final LinearLayout list;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Unlike the library, which accepts a null adapter to clear the list, this stub throws
     * NullPointerException for null because it reaches into the adapter's observable.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.a.recyclerView = this;
        rebind();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        list.setOrientation(layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).s == LinearLayoutManager.HORIZONTAL
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        rebind();
    }

    /**
     * Decorations only draw here; the stub never asks them for item offsets, as the library does.
     */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        invalidate();
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    /**
     * Any bound position gives its holder here, while the library gives null for items that are
     * not laid out.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** The item views, in adapter order. */
    public List<View> itemViews() {
        List<View> views = new ArrayList<>();
        for (ViewHolder holder : holders) {
            views.add(holder.itemView);
        }
        return views;
    }

    @SuppressWarnings("unchecked")
    private void rebind() {
        list.removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        boolean reverse = layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).reverseLayout;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            list.addView(holder.itemView, reverse ? 0 : list.getChildCount());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }
    }

    /** Tells the list that shows an adapter that its data changed. */
    public static class AdapterDataObservable {
        RecyclerView recyclerView;

        /** Rebinds every item. */
        public void b() {
            if (recyclerView != null) {
                recyclerView.rebind();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas canvas, RecyclerView parent) {
        }
    }
}
