// Stand-in for androidx.appcompat's SearchView (an AAR, not on a Maven class path): a box holding a
// query; each change of the query, and each submit, goes to its query text listener. Its only
// views are the magnifier icon and the query field, whose typing changes the query. As an item's
// collapsible action view, it clears its query when the item collapses.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout implements android.view.CollapsibleActionView {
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
        // Does not write the query into the field, tells the listener even when the text has not
        // changed, and submits an empty query too; AppCompat's setQuery sets the field's text,
        // reports only real changes and submits only a non-empty query.
        this.query = query == null ? "" : query;
        if (listener != null) {
            listener.onQueryTextChange(this.query.toString());
            if (submit) {
                listener.onQueryTextSubmit(this.query.toString());
            }
        }
    }

    /** The query field: what is typed in it becomes the query. */
    public static class SearchAutoComplete extends android.widget.AutoCompleteTextView {
        public SearchAutoComplete(Context context) {
            super(context);
        }
    }

    private boolean iconifiedByDefault = true;
    private int maxWidth;

    // The magnifier icon and the query field, found by their ids as in the library.
    {
        android.widget.ImageView icon = new android.widget.ImageView(getContext());
        icon.setId(androidx.appcompat.R.id.search_mag_icon);
        addView(icon);
        SearchAutoComplete field = new SearchAutoComplete(getContext());
        field.setId(androidx.appcompat.R.id.search_src_text);
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setQuery(s, false);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        addView(field);
    }

    /** False keeps the field open instead of showing only the icon. */
    public void setIconifiedByDefault(boolean iconified) {
        iconifiedByDefault = iconified;
    }

    /** The widest (px) the box may grow. */
    public void setMaxWidth(int maxpixels) {
        // Only stored here; AppCompat caps the box's measured width with it.
        maxWidth = maxpixels;
    }

    @Override
    public void onActionViewExpanded() {
    }

    /** The item collapsed: the field is emptied and the listener told the query is "". */
    @Override
    public void onActionViewCollapsed() {
        SearchAutoComplete field = findViewById(androidx.appcompat.R.id.search_src_text);
        if (field.length() > 0) {
            field.setText("");
        } else {
            setQuery("", false);
        }
    }
}
