/*
 * Row holder for RatingOptionsAdapter; the adapter sets its textView field after construction.
 */
package app.chat.feedback;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RatingTextViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public RatingTextViewHolder(View itemView) {
        super(itemView);
    }
}
