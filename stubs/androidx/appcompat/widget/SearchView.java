// Stand-in for androidx.appcompat's SearchView (an AAR, not on a Maven class path): a box holding a
// query; each change of the query, and each submit, goes to its query text listener. It draws no
// views of its own.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    /** Told as the query changes and when it is submitted; true means the listener handled it. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private CharSequence query = "";
    private OnQueryTextListener listener;

    public SearchView(Context context) {
        super(context);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public CharSequence getQuery() {
        return query;
    }

    /** Sets the query, telling the listener of the change, and submits it when submit is true. */
    public void setQuery(CharSequence query, boolean submit) {
        this.query = query == null ? "" : query;
        if (listener != null) {
            listener.onQueryTextChange(this.query.toString());
            if (submit) {
                listener.onQueryTextSubmit(this.query.toString());
            }
        }
    }
}
