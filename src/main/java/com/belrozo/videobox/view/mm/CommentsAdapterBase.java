/*
 * Holds a list of Comment pairs, which setComments replaces as a whole, and draws each one as a
 * full-width TextView. Binding aligns the user's own replies to the end and others to the start.
 * Others get the name from getSenderName as a prefix. The messenger and navigation context are
 * only stored here for subclasses to use.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/**
 * The rows of a message's comments: one a reply, the user's own on the end side. Subclasses say
 * how a sender is named.
 */
public abstract class CommentsAdapterBase extends RecyclerView.Adapter<CommentsAdapterBase.CommentHolder> {

    /** A reply and whether the user wrote it. */
    public static class Comment {
        public final ZoomMessage message;
        public final boolean mine;

        public Comment(ZoomMessage message, boolean mine) {
            this.message = message;
            this.mine = mine;
        }
    }

    protected final Context context;
    protected final MessengerInstance messengerInst;
    protected final NavContext navContext;
    private final List<Comment> comments = new ArrayList<>();

    protected CommentsAdapterBase(Context context, MessengerInstance messengerInst, NavContext navContext) {
        this.context = context;
        this.messengerInst = messengerInst;
        this.navContext = navContext;
    }

    /**
     * The entries are copied, so later changes to the caller's list show only after the next call.
     * Null clears the list.
     */
    public void setComments(List<Comment> items) {
        comments.clear();
        if (items != null) {
            comments.addAll(items);
        }
        notifyDataSetChanged();
    }

    public Comment getComment(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return comments.get(position);
    }

    /** How the sender of a reply is named on its row. */
    protected abstract String getSenderName(ZoomMessage message);

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Full-width layout params make the row span the list, so START or END gravity moves the
        // text from one edge to the other.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        Comment comment = comments.get(position);
        TextView text = (TextView) holder.itemView;
        text.setGravity(comment.mine ? Gravity.END : Gravity.START);
        // A null body shows as empty, so another person's reply reads "Name: " instead of ending
        // in the word null.
        String body = comment.message.getBody() == null ? "" : comment.message.getBody();
        text.setText(comment.mine ? body : getSenderName(comment.message) + ": " + body);
        // The Comment is attached to the row view as its tag, so it can be read back from the
        // view.
        text.setTag(comment);
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        CommentHolder(TextView itemView) {
            super(itemView);
        }
    }
}
