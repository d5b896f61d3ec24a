/*
 * Shows the strings in the host's items list as plain text rows, one TextView per row. Each row is
 * created at 16 scaled pixels (unit 2) with the regular font. On bind, its colour is replaced by
 * the theme's textColorSecondary, resolved against the host activity.
 */
package app.chat.feedback;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.display.FontManager;
import app.common.ColorUtils;

public final class RatingOptionsAdapter extends RecyclerView.Adapter<RatingTextViewHolder> {
    public final FeedbackDialogListener host;

    public RatingOptionsAdapter(FeedbackDialogListener host) {
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return host.items.size();
    }

    @Override
    public final void onBindViewHolder(RatingTextViewHolder holder, int position) {
        RatingTextViewHolder viewHolder = holder;
        TextView textView = viewHolder.textView;
        int color = ColorUtils.getColor(android.R.attr.textColorSecondary, host.activity);
        textView.setTextColor(color);
        viewHolder.textView.setText(host.items.get(position));
    }

    @Override
    public final RatingTextViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        TextView textView = new TextView(host.activity);
        textView.setTextSize(2, 16f);
        textView.setTextColor(Color.parseColor("#99000000"));
        textView.setTypeface(FontManager.getTypefaces().regular);
        RatingTextViewHolder holder = new RatingTextViewHolder(textView);
        // The holder's constructor does not set its textView field, so it is assigned here before
        // any bind reads it.
        holder.textView = textView;
        holder.textView.setTypeface(FontManager.getTypefaces().regular);
        return holder;
    }
}
