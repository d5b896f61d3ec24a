/*
 * Message row holder that adds only a public text view reference to the base holder.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.TextView;

public final class TextCard extends MessageViewHolder {
    public TextView messageText;

    public TextCard(View itemView) {
        super(itemView);
    }
}
