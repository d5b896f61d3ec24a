/*
 * Icon-and-title row. MultiTypeAdapter's view type 0 assigns both views after construction and
 * fills them on each bind.
 */
package app.chat.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public ImageTextViewHolder(View view) {
        super(view);
    }
}
