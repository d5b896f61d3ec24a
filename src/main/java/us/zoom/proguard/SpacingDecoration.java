/*
 * A grid decoration that sets each cell's offsets from its column so all columns end up equally
 * wide, and paints those offsets in a colour. The Builder gathers dp values and a colour resource,
 * which the constructor resolves once. getItemOffsets serves layout and also onDraw, which asks it
 * again per child to find the area to fill.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid, in a given colour. Without the edge, the outer cells
 * touch the list's sides and the first row its top.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private final Paint paint = new Paint();

    private SpacingDecoration(Builder builder) {
        // Converted once to pixels. getItemOffsets then divides these as integers, and the inner
        // gaps still come out exact because neighbours share each rounded term.
        horizontalSpacing = DisplayUtils.dip2px(builder.context, builder.horizontalSpacing);
        verticalSpacing = DisplayUtils.dip2px(builder.context, builder.verticalSpacing);
        includeEdge = builder.includeEdge;
        paint.setColor(ContextCompat.getColor(builder.context, builder.colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Other layout managers count as one column. The column taken as position modulo spanCount
        // matches the grid only when each item takes one span.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Each column gives up part of the outer gap on its left and takes it on its right, so
            // all lose the same width. For 12px over 3 columns this gives (12,4), (8,8) and
            // (4,12), inner gaps of 4+8 = 12, and each cell 16 narrower.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            outRect.top = position < spanCount ? verticalSpacing : 0;
            outRect.bottom = verticalSpacing;
        } else {
            // Outer sides get nothing. For 12px over 3 columns this gives (0,8), (4,4) and (8,0),
            // inner gaps of 12, and each cell 8 narrower.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            // Space goes above every row but the first, so none sits under the last.
            outRect.top = position >= spanCount ? verticalSpacing : 0;
            outRect.bottom = 0;
        }
    }

    /** Fills the gap under each cell with the spacing colour. */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // onDraw runs before the children draw, so the child-plus-offsets rectangle shows its
            // colour around a child with an opaque background.
            getItemOffsets(offsets, child, parent, state);
            c.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top,
                    child.getRight() + offsets.right, child.getBottom() + offsets.bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Transparent by default, so without setColorRes the fill is invisible.
         */
        private int colorRes = android.R.color.transparent;
        private float horizontalSpacing;
        private float verticalSpacing;
        private boolean includeEdge;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setColorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** In dp. */
        public Builder setHorizontalSpacing(float horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            return this;
        }

        /** In dp. */
        public Builder setVerticalSpacing(float verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
            return this;
        }

        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        public SpacingDecoration build() {
            return new SpacingDecoration(this);
        }
    }
}
