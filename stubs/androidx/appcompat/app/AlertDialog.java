// Stand-in for AndroidX AppCompat's AlertDialog (an AAR): the platform's AlertDialog under
// AppCompat's name.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context) {
        super(context);
    }

    /** Gathers the buttons, then makes the dialog with them. */
    public static class Builder {
        private final Context context;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        private CharSequence title;
        private CharSequence[] items;
        private DialogInterface.OnClickListener itemsListener;

        /** The title, from a string resource. */
        public Builder setTitle(int titleId) {
            title = context.getText(titleId);
            return this;
        }

        /** A list of choices; a tap tells the listener its index and closes the dialog. */
        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            itemsListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (title != null) dialog.setTitle(title);
            if (items != null) {
                android.widget.ListView list = new android.widget.ListView(context);
                list.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener((parent, row, position, id) -> {
                    if (itemsListener != null) itemsListener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.setView(list);
            }
            // A view set with setView replaces the item list here; AppCompat shows both, the list
            // in its content panel and the view in a custom panel.
            if (view != null) dialog.setView(view);
            if (positiveText != null) dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            if (negativeText != null) dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            return dialog;
        }

        private android.view.View view;

        /** The dialog's own content. */
        public Builder setView(android.view.View view) {
            this.view = view;
            return this;
        }
    }
}
