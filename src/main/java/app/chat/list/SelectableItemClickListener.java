/*
 * Handles a tap on one selectable item inside a ResourceAdapter grid. The selection is one string
 * kept in the parent MultiTypeAdapter's owner field, compared as the ResourceAdapter's prefix, a
 * space and this item's value. Because there is only one string, at most one item across all
 * sections counts as selected. A tap toggles that string, restyles the tapped row's background,
 * then asks the parent adapter to rebind every section.
 */
package app.chat.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.W_2;

import app.chat.chips.ResourceAdapter;
import app.common.FontManager;
import styling.ColorUtil;

public final class SelectableItemClickListener implements View.OnClickListener {
    public final ResourceAdapter adapter;
    public final String value;
    public final ContainerViewHolder holder;

    public SelectableItemClickListener(ResourceAdapter resourceAdapter, String str, ContainerViewHolder containerViewHolder) {
        this.adapter = resourceAdapter;
        this.value = str;
        this.holder = containerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ResourceAdapter resourceAdapter = this.adapter;
        MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) resourceAdapter.parent;
        String str = (String) resourceAdapter.prefix;
        String str2 = this.value;
        ContainerViewHolder containerViewHolder = this.holder;
        // Tapping the selected item clears the selection, any other item becomes selected
        if (((String) multiTypeAdapter.owner).equals(str + " " + str2)) {
            // Deselecting stores an empty string rather than null, so the equals call on the next
            // tap still has a String to work on.
            multiTypeAdapter.owner = "";
            LinearLayout linearLayout = containerViewHolder.container;
            Context context = linearLayout.getContext();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(FontManager.dpToPx(4.0f));
            // Deselected look: a 1 px outline in a fixed colour, 4 dp corners and no fill.
            gradientDrawable.setStroke(1, Color.parseColor("#545454"));
            java.util.Map weakHashMap = W_2.a;
            linearLayout.setBackground(gradientDrawable);
        } else {
            // Selecting replaces whatever key owner held before, even one from a row in another
            // section.
            multiTypeAdapter.owner = com.soldebex.pdftronflutter.helpers.a_2.h(new StringBuilder(), (String) resourceAdapter.prefix, " ", str2);
            LinearLayout linearLayout2 = this.holder.container;
            Context context2 = this.holder.itemView.getContext();
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setCornerRadius(FontManager.dpToPx(4.0f));
            // Selected look: a fill taken from a theme attribute, with 4 dp corners.
            gradientDrawable2.setColor(ColorUtil.getAttrColor(2130968944, context2));
            java.util.Map weakHashMap2 = W_2.a;
            linearLayout2.setBackground(gradientDrawable2);
            // -1 is the colour int 0xFFFFFFFF, so the label turns opaque white.
            containerViewHolder.label.setTextColor(-1);
        }
        // Rebinds every section of the parent, because the previously selected item may sit in
        // another section's grid.
        multiTypeAdapter.notifyDataSetChanged();
    }
}
