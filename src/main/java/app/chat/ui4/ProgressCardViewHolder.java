/*
 * View holder with no behaviour of its own; it holds public references to a card's root view,
 * text, container and progress bar, all set from outside.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressCardViewHolder extends androidx.recyclerview.widget.W0_2 {
    public View view;
    public TextView textView;
    public LinearLayout container;
    public ProgressBar progressBar;

    public ProgressCardViewHolder(View itemView) {
        super(itemView);
    }
}
