/*
 * Holds the views of one slot row, a title and a subtitle, both given the regular font when the
 * holder is built, plus the MultiTypeAdapter passed in.
 */
package app.ui5;

import app.chat.list.MultiTypeAdapter;
import app.common.FontManager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SlotViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView subtitleView;
    public final MultiTypeAdapter adapter;

    /**
     * itemView must contain TextViews with the ids title and subtitle, since setTypeface is called
     * on them straight away.
     */
    public SlotViewHolder(MultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.title);
        titleView.setTypeface(FontManager.getInstance().regular);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        subtitleView.setTypeface(FontManager.getInstance().regular);
    }
}
