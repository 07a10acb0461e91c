// Stand-in for the RecyclerView library's linear layout manager: lays the items out in one row or
// column.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** The orientation: HORIZONTAL or VERTICAL. */
    public int s;
    public final boolean reverseLayout;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.s = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Sets the orientation. */
    public void A1(int orientation) {
        // Any value is accepted here, unlike the library, which throws on others.
        s = orientation;
    }
}
