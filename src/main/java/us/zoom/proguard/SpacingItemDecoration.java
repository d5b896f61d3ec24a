/*
 * Gives every cell the same offsets, converting dp to pixels on each call from the view's density.
 */
package us.zoom.proguard;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves the same space (in dp) around every cell of a list or grid: horizontal on the sides, vertical above and below. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalDp;
    private final int verticalDp;

    public SpacingItemDecoration(int horizontalDp, int verticalDp) {
        this.horizontalDp = horizontalDp;
        this.verticalDp = verticalDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Each side gets half, so neighbours together make the full gap. For example, 8dp at
        // density 2.75 gives 11px a side and 22px between cells, but only 11px at the outer edges.
        int h = Math.round(horizontalDp * density / 2);
        int v = Math.round(verticalDp * density / 2);
        outRect.set(h, v, h, v);
    }
}
