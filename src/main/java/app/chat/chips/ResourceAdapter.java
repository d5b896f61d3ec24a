/*
 * Lays out one date's time slots as tappable chips in a grid section, reading each slot as a
 * string from a JSON array. On each bind, a chip's look is chosen by comparing "prefix slot" with
 * the owner text of the parent MultiTypeAdapter. Taps go to SelectableItemClickListener along with
 * the chip's slot and holder.
 */
package app.chat.chips;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zoho.livechat.android.R;

import app.chat.list.ContainerViewHolder;
import app.chat.list.MultiTypeAdapter;
import app.chat.list.SelectableItemClickListener;
import app.common.FontManager;
import app.layout.LayoutInflaterUtil;
import styling.ColorUtil;

/**
 * The slots of one date in a grid section: one chip per slot. A tap selects the chip (or clears it)
 * through SelectableItemClickListener; the selected entry, "prefix slot", lives in the parent
 * MultiTypeAdapter's owner, so a chip shows selected when that text names it.
 */
public final class ResourceAdapter extends RecyclerView.Adapter<ContainerViewHolder> {
    /** The MultiTypeAdapter whose row holds this grid. */
    public final Object parent;
    /** The date key the section's slots belong to (a String). */
    public final Object prefix;
    /**
     * May be null, which gives an empty grid; entries are read as strings on bind.
     */
    public final JsonArray slots;

    public ResourceAdapter(Object parent, Object prefix, JsonArray slots) {
        this.parent = parent;
        this.prefix = prefix;
        this.slots = slots;
    }

    @Override
    public int getItemCount() {
        return slots == null ? 0 : slots.size();
    }

    @Override
    public ContainerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each chip comes from the timeslot layout. The holder keeps its layout, container and
        // label, and the label's regular typeface is set once here.
        View view = LayoutInflaterUtil.inflate(viewGroup, R.layout.siq_item_timeslot, viewGroup, false);
        ContainerViewHolder holder = new ContainerViewHolder(view);
        holder.layout = (RelativeLayout) view.findViewById(R.id.siq_timeslot_layout);
        holder.container = (LinearLayout) view.findViewById(R.id.siq_timeslot_container);
        holder.label = (TextView) view.findViewById(R.id.siq_timeslot_label);
        holder.label.setTypeface(FontManager.getInstance().regular);
        return holder;
    }

    @Override
    public void onBindViewHolder(ContainerViewHolder holder, int position) {
        String slot = slots.get(position).getAsString();
        holder.label.setText(slot);
        // The same two looks the click listener gives: filled with white text when selected, a
        // 1px gray outline otherwise; both with 4dp corners.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(FontManager.dpToPx(4.0f));
        // parent must be a MultiTypeAdapter, or this cast throws. For example, prefix "A" with
        // slot "9:30" selects the chip only when owner is exactly "A 9:30"; a null owner selects
        // none.
        if ((prefix + " " + slot).equals(((MultiTypeAdapter) parent).owner)) {
            // A theme lookup that returns 0 counts as no accent.
            int fill = ColorUtil.getAttrColor(2130968944, holder.itemView.getContext());
            // A theme that names no accent gets a plain blue, so the white label stays readable.
            background.setColor(fill != 0 ? fill : Color.parseColor("#1E6FD9"));
            holder.label.setTextColor(Color.WHITE);
        } else {
            background.setStroke(1, Color.parseColor("#545454"));
            holder.label.setTextColor(Color.parseColor("#545454"));
        }
        holder.container.setBackground(background);
        // A fresh listener is set on every bind, so a recycled chip always carries the slot it now
        // shows.
        holder.container.setOnClickListener(new SelectableItemClickListener(this, slot, holder));
    }
}
