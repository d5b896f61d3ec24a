/*
 * Builds a vertical list of plain text rows, one for each gif address, under a fixed send button.
 * Each setGifs call rebuilds every row and stores its query, and getQuery and getGifs report that
 * call's values. Tapping a row passes its address to the item-click listener. The send button's
 * click listener is set on its own.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifs found for a search (or the popular ones): each row a gif by its address, which is
 * picked when tapped; a send button sends the one shown in the preview.
 */
public class GiphyPreviewView extends LinearLayout {

    /** Told what the user searches for. */
    public interface OnSearchListener {
        void onSearch(String query);
    }

    /** Told which gif row the user tapped. */
    public interface OnGiphyPreviewItemClickListener {
        void onItemClick(String gifUrl);
    }

    private final List<String> gifs = new ArrayList<>();
    private final TextView sendButton;
    private OnGiphyPreviewItemClickListener itemClickListener;
    /**
     * This is never null: setGifs turns a null query into the empty string.
     */
    private String query = "";

    public GiphyPreviewView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        sendButton = new TextView(context);
        sendButton.setText(us.zoom.videomeetings.R.string.zm_btn_send_p6);
        addView(sendButton);
    }

    public void setOnItemClickListener(OnGiphyPreviewItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnSendClickListener(OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public void setSendButtonVisibility(int visibility) {
        sendButton.setVisibility(visibility);
    }

    /** Shows the gifs found for the query. */
    public void setGifs(String query, List<String> urls) {
        this.query = query == null ? "" : query;
        gifs.clear();
        if (urls != null) {
            gifs.addAll(urls);
        }
        // Removing all children also removes the send button, so it is added back first to keep it
        // as the top row.
        removeAllViews();
        addView(sendButton);
        for (String url : gifs) {
            TextView row = new TextView(getContext());
            row.setText(url);
            // The listener is read when the row is tapped, so a listener set after setGifs still
            // receives taps on existing rows.
            row.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(url);
                }
            });
            addView(row);
        }
    }

    public String getQuery() {
        return query;
    }

    public List<String> getGifs() {
        // The caller gets a copy, so changing it leaves the rows and the stored list alone.
        return new ArrayList<>(gifs);
    }
}
