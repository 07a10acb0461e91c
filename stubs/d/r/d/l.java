// Stand-in for the RecyclerView library's divider decoration: a thin line after each item.
package d.r.d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class l extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int orientation;

    /**
     * Ignores context; the library reads the theme's list divider drawable from it.
     */
    public l(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0x1F000000);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        for (View item : parent.itemViews()) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                canvas.drawRect(item.getRight() - 1, item.getTop(), item.getRight(), item.getBottom(), paint);
            } else {
                canvas.drawRect(item.getLeft(), item.getBottom() - 1, item.getRight(), item.getBottom(), paint);
            }
        }
    }
}
