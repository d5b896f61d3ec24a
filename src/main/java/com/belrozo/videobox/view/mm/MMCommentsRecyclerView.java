/*
 * During construction it sets a vertical linear layout and the adapter that createAdapter returns.
 * setComments wraps each message as a Comment, using isMyMessage to mark the user's own, and
 * passes the whole list to that adapter, replacing what it showed.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;

/**
 * The replies under one message, oldest first. Subclasses bind it to a messenger (team chat or
 * meeting chat), make its adapter and tell which replies are the user's own.
 */
public abstract class MMCommentsRecyclerView extends RecyclerView {

    private CommentsAdapterBase adapter;

    public MMCommentsRecyclerView(Context context) {
        super(context);
        init();
    }

    public MMCommentsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMCommentsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        // createAdapter runs from the superclass constructor, before the subclass's fields are
        // set, so an override must not rely on its own instance fields.
        adapter = createAdapter();
        setAdapter(adapter);
    }

    /** Shows the replies, each marked as the user's own or not; none where the chat allows no replies. */
    public void setComments(List<ZoomMessage> messages) {
        List<CommentsAdapterBase.Comment> items = new ArrayList<>();
        // The chat option is checked on every call. When replies are turned off, or the list is
        // null, an empty list is passed on and the shown replies are cleared.
        if (messages != null && getChatOption().isCommentsEnabled()) {
            for (ZoomMessage message : messages) {
                // Null entries are skipped, so three messages with one null give two rows.
                if (message != null) {
                    items.add(new CommentsAdapterBase.Comment(message, isMyMessage(message)));
                }
            }
        }
        adapter.setComments(items);
    }

    protected abstract boolean isMyMessage(ZoomMessage zoomMessage);

    protected abstract CommentsAdapterBase createAdapter();

    public abstract MessengerInstance getMessengerInst();

    public abstract ChatOption getChatOption();

    public abstract NavContext getNavContext();
}
