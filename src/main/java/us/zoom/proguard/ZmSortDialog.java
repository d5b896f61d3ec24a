/*
 * build() stores the Builder in a new fragment, and onCreateDialog reads the context, title view,
 * adapter and listener from it when shown. Taps on the list and calls to pick() take the same
 * path: the listener gets a view and the position, then the dialog closes. getMenuAdapter returns
 * that adapter, or null without a builder.
 */
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import us.zoom.uicommon.adapter.ZMMenuAdapter;

/** A sort menu shown as a dialog: its title row and the sorts to pick from; a pick tells the listener the row and closes it. */
public class ZmSortDialog extends DialogFragment {
    private Builder builder;

    public static class Builder {
        private final Context context;
        private View titleView;
        private ZMMenuAdapter<?> adapter;
        private OnContextMenuClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleView(View titleView) {
            this.titleView = titleView;
            return this;
        }

        public Builder setMenuAdapter(ZMMenuAdapter<?> adapter, OnContextMenuClickListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }

        public ZmSortDialog build() {
            ZmSortDialog dialog = new ZmSortDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    public ZMMenuAdapter<?> getMenuAdapter() {
        return builder == null ? null : builder.adapter;
    }

    /** Picks the row at the position, as a tap on it does. */
    public void pick(int position) {
        // The listener runs before dismiss, so the row can still be looked up in the shown list.
        if (builder != null && builder.listener != null) {
            builder.listener.onContextMenuClick(rowAt(position), position);
        }
        dismiss();
    }

    /** The shown menu's row at the position, else its list (a row scrolled out of sight has no view). */
    private View rowAt(int position) {
        Dialog dialog = getDialog();
        ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView() : null;
        if (list == null) {
            return null;
        }
        // Child views exist only for visible rows, so the position is shifted by the first visible
        // one; position 7 with row 5 at the top is child 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return row != null ? row : list;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A ZmSortDialog made without build(), such as one the fragment manager recreates, has a
        // null builder and shows an untitled dialog with no list, built from the fragment's own
        // context.
        AlertDialog.Builder b = new AlertDialog.Builder(builder != null ? builder.context : requireContext());
        if (builder != null) {
            if (builder.titleView != null) {
                b.setCustomTitle(builder.titleView);
            }
            b.setAdapter(builder.adapter, (d, which) -> pick(which));
        }
        return b.create();
    }
}
