/*
 * View holder with no behaviour of its own; it only carries public references to a card's root
 * view, container, image and text, which are assigned from outside.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CardViewHolder extends androidx.recyclerview.widget.W0_2 {
    public View view;
    public LinearLayout container;
    public ImageView imageView;
    public TextView textView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
