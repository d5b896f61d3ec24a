/*
 * Row for a titled section that hosts a nested RecyclerView. MultiTypeAdapter assigns the title,
 * the list and a four-column GridLayoutManager when it creates the row.
 */
package app.chat.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridViewHolder extends RecyclerView.ViewHolder {
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView title;

    public GridViewHolder(View view) {
        super(view);
    }
}
