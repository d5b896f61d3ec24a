/*
 * Holds the views of one RecyclerView card row: a LinearLayout container, a footer view and a
 * title TextView. The constructor sets none of them, so the caller assigns them.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearCardHolder extends RecyclerView.ViewHolder
{
    public LinearLayout container;
    public View         footer;
    public TextView     titleView;

    public LinearCardHolder(View itemView)
    {
        super(itemView);
    }
}
