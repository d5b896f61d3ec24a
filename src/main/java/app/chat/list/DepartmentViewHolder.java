/*
 * Holds the status icon, name and progress indicator of a department row.
 * DepartmentListAdapter.onCreateViewHolder fills all three right after construction.
 */
package app.chat.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DepartmentViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;
    public CircularProgressIndicator progress;

    public DepartmentViewHolder(View view) {
        super(view);
    }
}
