/*
 * Feeds department rows to a list widget. Each row is freshly inflated and shows a 24 dp round
 * status dot drawn into a bitmap, next to the department name with HTML entities unescaped.
 * getCount, getItem and getView all index straight into items, so activity and items must be set
 * before the widget asks for rows.
 */
package app.chat.list;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import styling.ColorUtil;
import app.common.FontManager;

import java.util.List;

public final class DepartmentArrayAdapter extends BaseAdapter {
    public FragmentActivity activity;
    public List<Channel.Department> items;

    /**
     * Multiplies by the system display density and truncates. At density 2.0, 24 dp gives 48 px;
     * at 1.5 it gives 36 px.
     */
    public static int dpToPx(int i) {
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position is used as the id, so ids follow positions, not departments.
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        // The passed-in convertView is ignored, so every call inflates a new row with no parent.
        View inflate = layoutInflater.inflate(2131558745, null);
        ImageView imageView = (ImageView) inflate.findViewById(2131363662);
        TextView textView = (TextView) inflate.findViewById(2131363498);
        textView.setTypeface(FontManager.getInstance().regular);
        Channel.Department department = (Channel.Department) this.items.get(i);
        Bitmap createBitmap = Bitmap.createBitmap(dpToPx(24), dpToPx(24), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10.0f);
        paint.setStyle(Paint.Style.FILL);
        // Only isOnline returning Boolean.TRUE picks the online colour attribute. A null
        // department, a null flag or false all fall to the other attribute.
        if (department == null || department.isOnline() == null || department.isOnline() != Boolean.TRUE) {
            paint.setColor(ColorUtil.getAttrColor(2130970290, imageView.getContext()));
        } else {
            paint.setColor(ColorUtil.getAttrColor(2130970288, imageView.getContext()));
        }
        // A radius of 10 dp centred at 12 dp inside the 24 dp bitmap leaves a 2 dp transparent
        // margin on every side.
        canvas.drawCircle((float) dpToPx(12), (float) dpToPx(12), (float) dpToPx(10), paint);
        imageView.setImageBitmap(createBitmap);
        if (department != null) {
            // Falls back to the raw name when unescaping returns null. A null department leaves
            // the text as it was inflated.
            String name = LiveChatUtil.unescapeHtml(department.getName());
            if (name != null) {
                textView.setText(name);
            } else {
                textView.setText(department.getName());
            }
        }
        return inflate;
    }
}
