/*
 * Binds a message row whose display card may carry links, actions and an image. Links are shown
 * through a LinkCardAdapter and actions through a ChatActionsAdapter, each in its own
 * RecyclerView, using layout managers that are assigned to this card from outside. Client actions
 * whose name isn't registered in ClientActions are dropped before the actions adapter is built.
 * theme() returns the item view's context.
 */
package app.chat.ui4;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.ChatFragment;
import app.chat.ui.ClickHandler;
import app.notify.ClientActions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.image.ImageLoader;

import java.util.List;

public final class LinksActionsCard extends MessageViewHolder {
    public RecyclerView linksList, actionsList;
    public ChatActionsAdapter actionsAdapter;
    public LinearLayout actionsLayout;
    public ImageView image;

    public LinearLayoutManager linksLayoutManager;
    public LinearLayoutManager actionsLayoutManager;
    public ChatFragment listener;

    public LinksActionsCard(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        MessageTextRenderer.setFormattedText(getMessageTextView(),message.getContent(), message, isLeftAligned());
        // Hidden first so that a recycled row without links or actions doesn't show the previous
        // message's lists.
        linksList.setVisibility(View.GONE);
        actionsLayout.setVisibility(View.GONE);
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null) {
            List<Message.DisplayCard.Link> links = message.getMeta().getDisplayCard().getLinks();
            if (links != null && !links.isEmpty()) {
                linksList.setVisibility(View.VISIBLE);
                // The same layout manager instances are attached again on every bind; a new
                // adapter is built for each bind from this card and the current lists.
                linksList.setLayoutManager(linksLayoutManager);
                LinkCardAdapter linkCardAdapter = new LinkCardAdapter(this,links);
                linksList.setAdapter(linkCardAdapter);
            }
            if (message.getMeta().getDisplayCard().getActions() != null) {
                List<Message.Meta.Action> actions  = message.getMeta().getDisplayCard().getActions();
                // Walking backwards keeps the indices still to visit valid while removing. In [a,
                // b, c], removing index 2 leaves indices 0 and 1 unchanged for the next steps.
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Message.Meta.Action action = actions.get(i);
                    // Only actions whose type is client_action, in any letter case, and whose
                    // client action name is absent from the registered set are removed; null
                    // entries and other types stay.
                    if(action != null && "client_action".equalsIgnoreCase(action.getType()) && !ClientActions.registeredActions.contains(action.getClientActionName())) {
                        actions.remove(i);
                    }
                }
                // When actions is null, actionsLayout stays hidden from the start of this bind.
                if (!actions.isEmpty()) {
                    actionsLayout.setVisibility(View.VISIBLE);
                    actionsList.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ChatActionsAdapter(this, actions, message);
                    actionsList.setAdapter(actionsAdapter);
                } else {
                    // If every action was a removed client action, the list ends empty and the
                    // layout stays hidden.
                    actionsLayout.setVisibility(View.GONE);
                }
            }
        }

        // The image shows only when meta, the display card and a_2.f(message) are all non-null;
        // otherwise it is hidden, so a reused row doesn't keep an earlier picture.
        if (message.getMeta() != null && message.getMeta().getDisplayCard() != null && com.soldebex.pdftronflutter.helpers.a_2.f(message) != null) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(image,message.getMeta().getDisplayCard().getImage(), 10F);
        } else {
            image.setVisibility(View.GONE);
        }
        image.setOnClickListener(new ClickHandler(16,this,message));
    }

    /** The context the card is drawn in, whose theme gives its colours. */
    public final android.content.Context theme() {
        return itemView.getContext();
    }
}
