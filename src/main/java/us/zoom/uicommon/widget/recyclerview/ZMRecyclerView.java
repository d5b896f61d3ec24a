/*
 * A RecyclerView with only the code and layout-inflation constructors, so it behaves exactly as
 * RecyclerView does.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The app's list view. */
public class ZMRecyclerView extends RecyclerView {
    public ZMRecyclerView(Context context) {
        super(context);
    }

    public ZMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
