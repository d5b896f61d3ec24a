package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/** Builds a popup menu: a dialog listing an adapter's entries that tells the listener which one was tapped, then closes. */
public class ZMPopupMenuBuilder {

    /** Told of the tapped entry (its row view and position in the adapter). */
    public interface OnMenuItemClickListener {
        void onClick(View view, int position);
    }

    private final Context context;
    private ListAdapter adapter;
    private OnMenuItemClickListener listener;

    private ZMPopupMenuBuilder(Context context) {
        this.context = context;
    }

    public static ZMPopupMenuBuilder create(Context context) {
        return new ZMPopupMenuBuilder(context);
    }

    public ZMPopupMenuBuilder setAdapter(ListAdapter adapter, OnMenuItemClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        return this;
    }

    public ZMPopupMenuBuilder setMenuAdapter(ListAdapter adapter, OnMenuItemClickListener listener) {
        return setAdapter(adapter, listener);
    }

    public PopupMenu build() {
        PopupMenu menu = new PopupMenu();
        menu.context = context;
        menu.adapter = adapter;
        menu.listener = listener;
        return menu;
    }

    /** The popup menu's dialog. */
    public static class PopupMenu extends DialogFragment {
        private static final String TAG = "ZMPopupMenu";
        private Context context;
        private ListAdapter adapter;
        private OnMenuItemClickListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Re-created by the system (rotation, restore), the menu has no adapter or listener to show, so it closes.
            if (savedInstanceState != null && adapter == null) {
                dismiss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context ctx = context != null ? context : requireContext();
            ListView list = new ListView(ctx);
            list.setAdapter(adapter);
            list.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(view, position);
                }
            });
            return new AlertDialog.Builder(ctx).setView(list).create();
        }

        public void show(FragmentManager manager) {
            show(manager, TAG);
        }

    }
}
