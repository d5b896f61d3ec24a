/*
 * Holds one RecyclerView card row's RelativeLayout container and title TextView. The constructor
 * sets neither field, so the caller assigns them.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RelativeCardHolder extends RecyclerView.ViewHolder
{
    public RelativeLayout container;
    public TextView       titleView;

    public RelativeCardHolder(View itemView)
    {
        super(itemView);
    }
}
