/*
 * Keeps its entries in its own list. add, addAll and clear change the list and call
 * notifyDataSetChanged so an attached list view redraws. getView draws each row as a TextView of
 * String.valueOf(entry) and styles ZMMenuItem entries with their colour, icon and description.
 */
package us.zoom.uicommon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import us.zoom.proguard.ZMMenuItem;

/** A list of menu entries for a dialog: each row shows its entry's words, and a popup menu entry its colour and icon. */
public class ZMMenuAdapter<T> extends BaseAdapter {
    private final Context context;
    private final boolean showIcon;
    private final List<T> items = new ArrayList<>();

    public ZMMenuAdapter(Context context, boolean showIcon) {
        this.context = context;
        this.showIcon = showIcon;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The entry at the position, or null past the end. */
    @Override
    public T getItem(int position) {
        // Negative positions also give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids shift when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; anything else is replaced.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 16 dp in pixels; at density 3.0 that is 48 px at the sides and 24 px above and below.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        T item = items.get(position);
        view.setText(String.valueOf(item));
        if (item instanceof ZMMenuItem) {
            // A popup menu's entry shows its own text colour and, when it has one, its icon.
            ZMMenuItem menuItem = (ZMMenuItem) item;
            // A colour of 0 means none, so the view keeps its current colour.
            if (menuItem.getTextColor() != 0) {
                view.setTextColor(menuItem.getTextColor());
            }
            boolean icon = menuItem.isShowIcon() && menuItem.getIconRes() > 0;
            // Passing 0 when there is no icon also removes an icon left on a recycled row.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon ? menuItem.getIconRes() : 0, 0, 0, 0);
            view.setCompoundDrawablePadding(pad / 2);
            // Without an icon description, screen readers get the label instead.
            view.setContentDescription(icon && menuItem.getIconContentDescription() != null
                    ? menuItem.getIconContentDescription() : menuItem.getLabel());
        }
        return view;
    }
}
