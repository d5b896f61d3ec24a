// Stand-in for androidx.recyclerview's DividerItemDecoration (an AAR, not on a Maven class path):
// a line between items in the list's direction, drawn with a drawable.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Draws nothing and takes no item offsets, unlike the library's, which paints the drawable between
 * items.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int orientation;
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        if (context != null) {
            // A fixed platform drawable, where the library reads the theme's listDivider.
            divider = context.getDrawable(android.R.drawable.divider_horizontal_bright);
        }
    }

    public void setDrawable(Drawable drawable) {
        if (drawable == null) throw new IllegalArgumentException("Drawable cannot be null.");
        divider = drawable;
    }

    public Drawable getDrawable() {
        return divider;
    }

    public int getOrientation() {
        return orientation;
    }
}
