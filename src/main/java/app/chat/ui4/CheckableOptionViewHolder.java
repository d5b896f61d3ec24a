/*
 * Holds a check box, a label and a container for one selectable option row in a RecyclerView; the
 * constructor leaves these three fields unset.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

public final class CheckableOptionViewHolder extends RecyclerView.ViewHolder {


    public AppCompatCheckBox checkBox;
    public TextView labelView;
    public RelativeLayout container;

    public CheckableOptionViewHolder(View view) {
        super(view);
    }
}
