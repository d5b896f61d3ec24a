/*
 * Adapter for a RecyclerView of departments. onCreateViewHolder inflates a row, caches its icon,
 * name and progress indicator in a DepartmentViewHolder, and tints the indicator with a theme
 * colour. onBindViewHolder draws a status dot into a fresh bitmap, sets the unescaped name, hides
 * the indicator and attaches a new ItemClickListener built from this adapter, the holder and the
 * department. getItemCount treats a null departments list as empty.
 */
package app.chat.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import app.common.ItemClickListener;
import app.support.ActionListener;
import styling.ColorUtil;
import app.common.FontManager;
import app.view.LayoutInflaterUtil;

import java.util.List;

public final class DepartmentListAdapter extends RecyclerView.Adapter {
    public ActionListener clickListener;
    public List<Channel.Department> departments;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int colorAttr;
        DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) viewHolder;
        Channel.Department department = (Channel.Department) this.departments.get(i);
        // Draws on a new 24 dp square ARGB bitmap for each bind, sized with FontManager.dpToPx.
        Bitmap createBitmap = Bitmap.createBitmap(FontManager.dpToPx(24.0f), FontManager.dpToPx(24.0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10.0f);
        paint.setStyle(Paint.Style.FILL);
        // Status dot: engaged, online or offline
        if (department != null) {
            // Engaged takes priority over online. A department with isEngaged TRUE and isOnline
            // FALSE still gets the engaged colour; otherwise isOnline TRUE picks the online
            // colour, and anything else the offline one.
            if (department.isEngaged() == null || department.isEngaged() != Boolean.TRUE) {
                if (department.isOnline() == null || department.isOnline() != Boolean.TRUE) {
                    colorAttr = 2130970290;
                } else {
                    colorAttr = 2130970288;
                }
            } else {
                colorAttr = 2130970289;
            }
            paint.setColor(ColorUtil.getAttrColor(colorAttr, departmentViewHolder.icon.getContext()));
        } else {
            paint.setColor(ColorUtil.getAttrColor(2130970290, departmentViewHolder.icon.getContext()));
        }
        // The circle is centred at 12 dp with radius 10 dp, leaving a 2 dp margin inside the 24 dp
        // bitmap.
        canvas.drawCircle((float) FontManager.dpToPx(12.0f), (float) FontManager.dpToPx(12.0f), (float) FontManager.dpToPx(10.0f), paint);
        TextView name = departmentViewHolder.name;
        departmentViewHolder.icon.setImageBitmap(createBitmap);
        String name2 = LiveChatUtil.unescapeHtml(department.getName());
        if (name2 != null) {
            name.setText(name2);
        } else {
            name.setText(department.getName());
        }
        // 8 is View.GONE. Hiding the indicator on every bind means a recycled row never keeps one
        // shown earlier.
        departmentViewHolder.progress.setVisibility(8);
        // A new listener is set on each bind, so a recycled row reports the department at its
        // current position, not its old one.
        departmentViewHolder.itemView.setOnClickListener(new ItemClickListener(this, departmentViewHolder, department, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed for layout parameters but the row is not attached; RecyclerView
        // attaches it itself.
        View inflate = LayoutInflaterUtil.inflate(viewGroup, 2131558745, viewGroup, false);
        DepartmentViewHolder departmentViewHolder = new DepartmentViewHolder(inflate);
        departmentViewHolder.icon = (ImageView) inflate.findViewById(2131363662);
        departmentViewHolder.name = (TextView) inflate.findViewById(2131363498);
        View findViewById = inflate.findViewById(2131363723);
        departmentViewHolder.progress = (CircularProgressIndicator) findViewById;
        // The indicator colour is resolved under the style from getStyleForCurrentThemeMode, not
        // the row's own theme.
        departmentViewHolder.progress.setIndicatorColor(ColorUtils.getThemeColor(new ContextThemeWrapper(inflate.getContext(), ZohoSalesIQ.getStyleForCurrentThemeMode())));
        return departmentViewHolder;
    }

    @Override
    public final int getItemCount() {
        List<Channel.Department> list = this.departments;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
