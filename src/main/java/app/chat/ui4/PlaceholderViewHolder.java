/*
 * A view holder that only wraps its item view and binds nothing.
 */
package app.chat.ui4;

import android.view.View;

public final class PlaceholderViewHolder extends androidx.recyclerview.widget.W0_2 {
    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
