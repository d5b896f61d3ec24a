/*
 * Rebuilds its children on every setLabels call, adding one TextView for each reaction string of
 * the message item. It hides itself when there are no reactions.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.OnMessageActionListener;

import us.zoom.proguard.MessengerInstance;

/** The row of emoji reactions under a message. */
public class ReactionLabelsView extends LinearLayout {

    public ReactionLabelsView(Context context) {
        super(context);
    }

    public ReactionLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One label a reaction of the message; hidden when it has none. */
    public void setLabels(MMMessageItem item, OnMessageActionListener listener, MessengerInstance inst) {
        // Old labels go first, so a recycled row never keeps labels from the message it showed
        // before. A null or empty list leaves it empty and GONE, so it takes no layout space.
        removeAllViews();
        if (item.reactions == null || item.reactions.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (String reaction : item.reactions) {
            TextView label = new TextView(getContext());
            label.setText(reaction);
            addView(label);
        }
        setVisibility(VISIBLE);
    }
}
