/*
 * Holds size text, container, progress bar and icon views for an upload row. All four fields start
 * null after construction.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class UploadViewHolder extends RecyclerView.ViewHolder {

    public TextView sizeText;
    public LinearLayout container;
    public ProgressBar progressBar;
    public View iconView;

    public UploadViewHolder(View view) {
        super(view);
    }
}
