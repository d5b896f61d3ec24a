/*
 * Holds a label and a container for a card row. The constructor only passes the view to
 * RecyclerView, so both fields start null.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder2 extends RecyclerView.ViewHolder {
    public TextView label;
    public RelativeLayout container;

    public CardViewHolder2(View view) {
        super(view);
    }
}
