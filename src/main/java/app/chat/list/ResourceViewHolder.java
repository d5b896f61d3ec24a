/*
 * Holder for a resource row. Root, container, icon, title and subtitle are null after construction
 * and must be assigned by the code that creates the holder.
 */
package app.chat.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ResourceViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public RelativeLayout root;
    public TextView subtitle;
    public TextView title;

    public ResourceViewHolder(View view) {
        super(view);
    }
}
