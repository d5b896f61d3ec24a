/*
 * Holds a row's container layout and label; the constructor only hands the item view to the
 * superclass.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChatInputViewHolder extends androidx.recyclerview.widget.W0_2 {
    public LinearLayout container;

    public TextView label;

    public ChatInputViewHolder(View view) {
        super(view);
    }
}
