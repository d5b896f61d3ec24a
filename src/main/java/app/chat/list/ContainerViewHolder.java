/*
 * The constructor leaves container, layout and label null, so the code that creates this holder
 * must assign them before they are used.
 */
package app.chat.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ContainerViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public RelativeLayout layout;
    public TextView label;

    public ContainerViewHolder(View view) {
        super(view);
    }
}
