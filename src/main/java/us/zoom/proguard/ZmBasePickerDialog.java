/*
 * Wraps the platform AlertDialog.Builder: every setter forwards to it and returns this so calls
 * chain, and create() builds the dialog from whatever has been set so far. The outer class only
 * namespaces Builder, and its private constructor stops instances.
 */
package us.zoom.proguard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListAdapter;

/** The app's plain dialogs: a title, a message or a list to pick from, and up to two buttons. */
public final class ZmBasePickerDialog {
    private ZmBasePickerDialog() {
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int resId) {
            builder.setTitle(resId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(int resId) {
            builder.setMessage(resId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * As with any AlertDialog button, the dialog closes after the listener is told.
         */
        public Builder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(resId, listener);
            return this;
        }

        public Builder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(resId, listener);
            return this;
        }

        /** A list to pick from; the listener is told the picked row. */
        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            // The listener's second argument is the tapped row's position, and the dialog closes
            // after it runs.
            builder.setAdapter(adapter, listener);
            return this;
        }

        /**
         * Setters called after create() change only the builder, not a dialog it already returned.
         */
        public AlertDialog create() {
            return builder.create();
        }
    }
}
