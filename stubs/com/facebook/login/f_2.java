// Stand-in for an obfuscated selection lambda (f_2) bundled in this package: the options dialog of
// an input card shows the chosen options' labels as chips over the list, and its header only while
// some are chosen.
package com.facebook.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.chat.ui4.InputCardViewHolder2;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class f_2 implements app.chat.ui4.Selectable {
    private final InputCardViewHolder2 holder;
    private final ViewGroup chips;
    private final View header;
    private final TextView title;

    public f_2(InputCardViewHolder2 holder, ViewGroup chips, View header, TextView title) {
        this.holder = holder;
        this.chips = chips;
        this.header = header;
        this.title = title;
    }

    /** The chosen options changed: one chip per chosen label, the header shown while any is chosen. */
    public void a(List<Message.RespondedMessage.Value> selected, app.chat.ui4.Selectable listener) {
        chips.removeAllViews();
        for (Message.RespondedMessage.Value value : selected) {
            TextView chip = new TextView(chips.getContext());
            chip.setText(value.getLabel());
            chips.addView(chip);
        }
        boolean any = !selected.isEmpty();
        chips.setVisibility(any ? View.VISIBLE : View.GONE);
        header.setVisibility(any ? View.VISIBLE : View.GONE);
        title.setText(any ? String.valueOf(selected.size()) : holder.selectLabel);
    }
}
