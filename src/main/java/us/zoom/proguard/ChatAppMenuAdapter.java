/*
 * A list adapter over ActionMenuItem entries whose rows are built in code: a horizontal row
 * holding a 24 dp picture and a label. Subclasses supply only the picture path. The adapter
 * decodes that file each time a row is bound, and hides the picture when the path is empty, is not
 * a file, or cannot be decoded.
 */
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a chat menu: each entry's text, after the picture of the chat app that gives it
 * when there is one.
 */
public abstract class ChatAppMenuAdapter<T extends ActionMenuItem> extends BaseAdapter {

    protected final Context context;
    private final List<T> items = new ArrayList<>();

    public ChatAppMenuAdapter(Context context) {
        this.context = context;
    }

    /** The local path of the picture of the app that gives the entry; empty for none. */
    protected abstract String getChatAppShortCutPicture(Object item);

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * A null list just empties the menu; the entries are copied into the adapter's own list, so
     * later changes to the caller's list do not reach it.
     */
    public void setItems(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each entry's action serves as its item id.
        return items.get(position).action;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // A recycled view is reused only if it is a LinearLayout, and its children are then taken
        // to be the picture at index 0 and the label at index 1, as built below.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(
                    DisplayUtils.dip2px(parent.getContext(), 24), DisplayUtils.dip2px(parent.getContext(), 24)));
            row.addView(new TextView(parent.getContext()));
        }
        T item = getItem(position);
        ImageView picture = (ImageView) row.getChildAt(0);
        String path = getChatAppShortCutPicture(item);
        // A missing file skips decoding, and decodeFile returns null for a file it cannot read,
        // which leads to the hidden branch.
        Bitmap bitmap = !StringUtils.isEmpty(path) && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
            picture.setVisibility(View.VISIBLE);
        } else {
            // Clearing the image matters on a recycled row, which would otherwise keep the
            // previous entry's picture.
            picture.setImageDrawable(null);
            picture.setVisibility(View.GONE);
        }
        ((TextView) row.getChildAt(1)).setText(item.label);
        return row;
    }
}
