/*
 * Draws popup menu rows with ChatAppMenuAdapter, then lets an entry's own icon fill the row's
 * first child when the parent left that child hidden. Each row must be a LinearLayout whose first
 * child is an ImageView, or the casts in getView throw.
 */
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** The rows of a popup menu: a chat app's picture, or else the entry's own icon, before its words. */
public abstract class ZMMenuListAdapter<T extends ZMMenuItem> extends ChatAppMenuAdapter<T> {

    public ZMMenuListAdapter(Context context) {
        super(context);
    }

    /** Replaces the entries with the list. */
    public void setData(List<? extends T> list) {
        // The list is copied, so changes the caller makes afterwards don't reach the menu; a null
        // list is passed on as null, not as an empty copy.
        setItems(list == null ? null : new ArrayList<>(list));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) super.getView(position, convertView, parent);
        ImageView picture = (ImageView) row.getChildAt(0);
        T item = getItem(position);
        // A picture the parent already showed wins; an icon resource of 0 or less counts as no
        // icon.
        if (picture.getVisibility() != View.VISIBLE && item.isShowIcon() && item.getIconRes() > 0) {
            picture.setImageResource(item.getIconRes());
            picture.setContentDescription(item.getIconContentDescription());
            picture.setVisibility(View.VISIBLE);
        }
        return row;
    }
}
