/*
 * View holder with no behaviour of its own; it holds public references to a root view, a text
 * view, a container and a progress bar, which are assigned from outside.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressBarViewHolder extends androidx.recyclerview.widget.W0_2 {
    public View view;
    public TextView textView;
    public LinearLayout container;
    public ProgressBar progressBar;

    public ProgressBarViewHolder(View itemView) {
        super(itemView);
    }
}
