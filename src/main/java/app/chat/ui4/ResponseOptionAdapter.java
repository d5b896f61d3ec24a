/*
 * Supplies checkbox rows for the options of an input card held by an InputCardViewHolder2. Each
 * row comes from a JSON object's "label" and "value". It is checked when the owner's
 * selectedValues already holds that value. Its container and checkbox both get click listeners
 * carrying the value, the row holder and the label. The options array can be swapped through its
 * public field, and null shows no rows.
 */
package app.chat.ui4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.LayoutInflaterUtil;
import styling.ColorUtil;
import common.ThemeHelper;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

public final class ResponseOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final InputCardViewHolder2 owner;
    public final com.facebook.login.f_2 selectionListener;
    /**
     * Not final. A null array makes getItemCount return 0.
     */
    public com.google.gson.JsonArray options;

    public ResponseOptionAdapter(InputCardViewHolder2 owner, com.google.gson.JsonArray options, com.facebook.login.f_2 selectionListener) {
        this.owner = owner;
        this.options = options;
        this.selectionListener = selectionListener;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are found and the label styled once per created row, not on every bind.
        CheckableOptionViewHolder viewHolder = new CheckableOptionViewHolder(LayoutInflaterUtil.inflate(parent, 2131558773, parent, false));
        viewHolder.container = (RelativeLayout) viewHolder.itemView.findViewById(2131363697);
        viewHolder.checkBox = (AppCompatCheckBox) viewHolder.itemView.findViewById(2131363689);
        viewHolder.labelView = (TextView) viewHolder.itemView.findViewById(2131363698);
        viewHolder.labelView.setTypeface(ThemeHelper.getTypefaces().regular);
        viewHolder.labelView.setTextColor(ColorUtil.getAttrColor(2130970459, viewHolder.labelView.getContext()));
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CheckableOptionViewHolder cViewHolder = (CheckableOptionViewHolder) viewHolder;
        // The position indexes options directly, so the array must still hold getItemCount()
        // elements when rows bind. Elements that are not objects are skipped without rebinding the
        // row.
        final com.google.gson.JsonElement option = options.get(position);
        if (option instanceof com.google.gson.JsonObject) {
            String label = null;
            final com.google.gson.JsonObject optionObject = option.getAsJsonObject();
            // A JsonNull label or a missing "label" key leaves the text null.
            if (optionObject.get("label") != null && !(optionObject.get("label") instanceof com.google.gson.JsonNull))
                label = optionObject.get("label").getAsString();
            // The Value is built from "value" and the label read above.
            final Message.RespondedMessage.Value value = new Message.RespondedMessage.Value(optionObject.get("value").getAsString(), label);
            ArrayList<Message.RespondedMessage.Value> selectedValues = owner.selectedValues;
            TextView labelView = cViewHolder.labelView;
            AppCompatCheckBox checkBox = cViewHolder.checkBox;
            labelView.setText(label);
            // The checked state is set both ways because a reused row may carry the previous
            // option's state. The match uses Value equality.
            if (!selectedValues.contains(value)) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
                // The selection listener is called only for rows that are checked, with the
                // owner's list and the listener itself.
                selectionListener.a(selectedValues, selectionListener);
            }
            final String currentLabel = label;
            // Both the row container and the checkbox get listeners holding the same value, row
            // holder and label.
            cViewHolder.container.setOnClickListener(new RespondedOptionClickListener(this, value, cViewHolder, currentLabel));
            checkBox.setOnClickListener(new RespondedValueClickListener(this, value, cViewHolder, currentLabel));
        }
    }

    @Override
    public final int getItemCount() {
        return options == null ? 0 : options.size();
    }
}
