/*
 * setItems replaces the adapter's own list, and each bind builds a row's whole text from its item:
 * the sender's name from getSenderName (skipped for the user's own messages), the body, and a
 * plural reply count. The rows are TextViews made in code and tagged with their MMMessageItem.
 * indexOf, findItem and removeItem find a thread by messageId with a linear scan. removeItem
 * changes the list without notifying, so the caller must notify the RecyclerView itself.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/**
 * The rows of a chat's threads: each the message that starts a thread, with how many replies it
 * has; the user's own on the end side. Subclasses say how a sender is named.
 */
public abstract class ThreadsAdapterBase extends RecyclerView.Adapter<ThreadsAdapterBase.ThreadHolder> {

    protected final Context context;
    protected final String sessionId;
    protected final MessengerInstance messengerInst;
    protected final NavContext navContext;
    /**
     * The adapter's own copy; adapter positions are indices into it.
     */
    private final List<MMMessageItem> items = new ArrayList<>();

    protected ThreadsAdapterBase(Context context, String sessionId, MessengerInstance messengerInst, NavContext navContext) {
        this.context = context;
        this.sessionId = sessionId;
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    public void setItems(List<MMMessageItem> list) {
        items.clear();
        // A null list just empties the adapter.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public MMMessageItem getItem(int position) {
        // Positions out of range, including the -1 that indexOf gives on a miss, return null
        // rather than throw.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The position of the thread that the message starts, or -1. */
    public int indexOf(String messageId) {
        // Returns the first match; items whose messageId is null never match, and neither does a
        // null messageId argument, since equals(null) is false.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).messageId != null && items.get(i).messageId.equals(messageId)) {
                return i;
            }
        }
        return -1;
    }

    public MMMessageItem findItem(String messageId) {
        // Null when no thread starts with the message, by way of getItem(-1).
        return getItem(indexOf(messageId));
    }

    /** Drops the thread that the message starts; the caller redraws. */
    public void removeItem(String messageId) {
        int index = indexOf(messageId);
        // Nothing is notified here, so until the caller does, the RecyclerView still counts the
        // removed row.
        if (index >= 0) {
            items.remove(index);
        }
    }

    /** How the sender of a message is named on its row. */
    protected abstract String getSenderName(MMMessageItem item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ThreadHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Full width is needed for the END gravity set in bind to move a row to the far side; with
        // wrapped width the text would have no room to move.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ThreadHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ThreadHolder holder, int position) {
        MMMessageItem item = items.get(position);
        TextView text = (TextView) holder.itemView;
        // Rows are recycled, so gravity is set on every bind, both ways, lest a reused view keep
        // the other side.
        text.setGravity(item.isFromMe ? Gravity.END : Gravity.START);
        // A null body shows as empty text rather than the word null that string concatenation
        // would give.
        String body = item.messageBody == null ? "" : item.messageBody.toString();
        String row = item.isFromMe ? body : getSenderName(item) + ": " + body;
        // For example, an item by another sender with 3 sub-items reads as host: hi, a space, then
        // the plural text formatted with 3; with no sub-items nothing is appended.
        int replies = item.getSubItems().size();
        if (replies > 0) {
            row += " " + context.getResources().getQuantityString(us.zoom.videomeetings.R.plurals.zm_mm_thread_replies_p6, replies, replies);
        }
        text.setText(row);
        // Tagging the item lets a click handler on the row get at the message from the view alone.
        text.setTag(item);
    }

    static class ThreadHolder extends RecyclerView.ViewHolder {
        ThreadHolder(TextView itemView) {
            super(itemView);
        }
    }
}
