/*
 * Shows a searchable, full-screen list of time zones. onCreateView loads the full list, binds a
 * MultiTypeAdapter built from this fragment and scrolls to the device's default zone. The menu's
 * search field reports each text change to onQueryTextChange, which swaps in a filtered list and
 * notifies the adapter. Home hides the keyboard and goes back.
 */
package app.ui5;

import app.chat.list.MultiTypeAdapter;
import app.common.FontManager;
import app.timezone.TimeZoneStore;
import app.util.ColorUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

public class TimeZoneFragment extends DialogFragment implements SearchView.OnQueryTextListener {

    public RecyclerView timeZoneList;
    public TimeZoneStore timeZoneStore;
    public MultiTypeAdapter adapter;
    /**
     * Replaced as a whole on each load or search rather than edited in place. Each entry is a map
     * whose "id" value is compared with TimeZone IDs.
     */
    public ArrayList timeZones = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lanlanix_fragment_timezone, container, false);
        Toolbar toolbar = view.findViewById(R.id.lanlanix_toolbar);
        toolbar.setTitle(getString(R.string.livechat_time_zone));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        LiveChatUtil.applyFontForToolbarTitle(toolbar);
        n.b_2 actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.q(true);
            actionBar.v();
            actionBar.t(R.drawable.lanlanix_ic_back);
        }
        // A null filter loads every zone.
        timeZones = ColorUtils.getTimeZones(null);
        timeZoneList = (RecyclerView) view.findViewById(R.id.timeZoneList);
        adapter = new MultiTypeAdapter(this);
        timeZoneList.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeZoneList.setAdapter(adapter);

        RecyclerView recyclerView = timeZoneList;
        ArrayList<Map> list = timeZones;
        // Finds the first entry whose "id" equals the device's default zone ID, such as
        // "Europe/London"; position stays -1 when no entry matches.
        String id = TimeZone.getDefault().getID();

        int position = -1;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Map map = list.get(i);
            if (id.equals(map.get("id"))) {
                position = i;
                break;
            }
        }
        recyclerView.scrollToPosition(position);
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Submitting does nothing extra because filtering already happens on every text change.
     * Returning false leaves the SearchView's default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The query is trimmed and lower-cased, so "  Paris " filters as "paris". The adapter
        // refresh is skipped if the adapter has not been created yet.
        timeZones = ColorUtils.getTimeZones(newText.trim().toLowerCase());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing first stops items from the activity or a previous inflate from appearing twice.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.lanlanix_timezone, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(this);
        // Keeping the field open by default, letting it span the toolbar and shrinking the
        // magnifier icon to zero size leaves only the text field visible.
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        int searchIconId = androidx.appcompat.R.id.search_mag_icon;
        ImageView v = (ImageView) searchView.findViewById(searchIconId);
        LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(0, 0);
        v.setLayoutParams(linearLayout);
        SearchView.SearchAutoComplete searchSrcTextView = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchSrcTextView.setTypeface(FontManager.getInstance().regular);
        searchSrcTextView.setHint(R.string.launcher_search);
        searchItem.setOnActionExpandListener(new SearchMenuListener(this, 0));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden first because the search field may still hold focus when
                // the screen is left.
                LiveChatUtil.hideKeyboard(getView());
                getActivity().onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Drops the dialog's own title so that only the toolbar title shows.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
