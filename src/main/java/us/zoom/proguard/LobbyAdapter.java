/*
 * Keeps its own copy of the minimized lobbies and shows them as a single text row that counts them
 * and names the first app.
 */
package us.zoom.proguard;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/** The toolbar's row of the apps whose lobby the user minimized: one item for them all, which reopens the lobby when tapped. */
public class LobbyAdapter extends RecyclerView.Adapter<LobbyAdapter.Holder> {

    public interface OnLobbyListener {
        void onMinimizeLobbyClick();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private final OnLobbyListener listener;
    private final List<ZappTypes.LobbyParam> lobbies = new ArrayList<>();

    public LobbyAdapter(OnLobbyListener listener) {
        this.listener = listener;
    }

    public void setLobbyParams(List<ZappTypes.LobbyParam> params) {
        // The list is replaced, not merged; null clears it, and notifyDataSetChanged covers the
        // count moving between zero and one.
        lobbies.clear();
        if (params != null) {
            lobbies.addAll(params);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row for any number of lobbies and none when the list is empty, so onBindViewHolder
        // only runs with at least one lobby and get(0) is in range.
        return lobbies.isEmpty() ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // The plural form is chosen by the count: with three lobbies the text takes the first
        // app's name and 3.
        view.setText(view.getResources().getQuantityString(R.plurals.zm_toolbar_minimized_lobbies_p6, lobbies.size(),
                lobbies.get(0).getAppName(), lobbies.size()));
        view.setOnClickListener(v -> listener.onMinimizeLobbyClick());
    }
}
