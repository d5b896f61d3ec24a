/*
 * Renders a display-card message. The message text is always rendered; when meta carries a display
 * card, the description, article list, image and action list are each shown or hidden by whether
 * the card supplies them. Articles come in two shapes, NewObject and OldObject, and both feed an
 * ArticlesAdapter the same way. Client actions whose names are not in ClientActions.supportedNames
 * are dropped before an ActionAdapter is attached. The time text and the image click handler are
 * set only inside the display-card branch, so a message without a card has nothing beyond its text
 * set.
 */
package app.chat.ui4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.List;

import app.chat.messages.MessageTextRenderer;
import app.chat.ui.ClickHandler;
import app.notify.ClientActions;
import app.chat.image.ImageLoader;
import app.chat.ui.ChatFragment;

public final class DisplayCardViewHolder extends MessageViewHolder {
    public TextView contentView;
    public TextView descriptionView;
    public TextView labelView;
    public LinearLayout articlesContainer, actionsContainer;
    public ImageView imageView;
    public RecyclerView articlesList, actionsList;
    public LinearLayoutManager articlesLayoutManager, actionsLayoutManager;
    public TextView timeView;
    public ChatFragment listener;
    public ActionAdapter actionsAdapter;

    public DisplayCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);

        MessageTextRenderer.renderContent(contentView, message.getContent(), message, isIncoming());
        Message.Meta meta = message.getMeta();
        // The display card is read only when meta is present, so a message without meta is skipped.
        Message.DisplayCard displayCard = meta != null ? meta.getDisplayCard() : null;
        if (meta != null && displayCard != null) {
            String description = displayCard.getDescription();
            if (description != null) {
                descriptionView.setVisibility(View.VISIBLE);
                // The description is HTML-unescaped before it is rendered with formatting.
                MessageTextRenderer.Companion.renderFormatted(descriptionView, LiveChatUtil.unescapeHtml(description), message, true, false, true);
            } else {
                descriptionView.setVisibility(View.GONE);
            }

            Message.DisplayCard.Articles articles = displayCard.getArticles();
            if (articles != null) {
                // NewObject and OldObject take identical paths; any other Articles subtype hides
                // the container as if there were no articles.
                if (articles instanceof Message.DisplayCard.Articles.NewObject) {
                    ((Message.DisplayCard.Articles.NewObject) articles).getList();
                    articlesContainer.setVisibility(View.VISIBLE);
                    // isHideLabel returns a boxed Boolean, so comparing against Boolean.TRUE
                    // treats null as not hidden and shows the label.
                    if (Boolean.TRUE.equals(displayCard.isHideLabel())) {
                        labelView.setVisibility(View.GONE);
                    } else {
                        labelView.setVisibility(View.VISIBLE);
                    }
                    articlesList.setLayoutManager(articlesLayoutManager);
                    // A fresh adapter is built on each bind, so a recycled holder never keeps the
                    // previous message's articles.
                    ArticlesAdapter articlesAdapter = new ArticlesAdapter(articles);
                    articlesList.setAdapter(articlesAdapter);
                } else if (articles instanceof Message.DisplayCard.Articles.OldObject) {
                    ((Message.DisplayCard.Articles.OldObject) articles).getList();
                    articlesContainer.setVisibility(View.VISIBLE);
                    if (Boolean.TRUE.equals(displayCard.isHideLabel())) {
                        labelView.setVisibility(View.GONE);
                    } else {
                        labelView.setVisibility(View.VISIBLE);
                    }
                    articlesList.setLayoutManager(articlesLayoutManager);
                    ArticlesAdapter articlesAdapter = new ArticlesAdapter(articles);
                    articlesList.setAdapter(articlesAdapter);
                } else {
                    articlesContainer.setVisibility(View.GONE);
                }
            } else {
                articlesContainer.setVisibility(View.GONE);
            }

            if (displayCard.getImage() != null) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(imageView, displayCard.getImage(), 10F);
            } else {
                imageView.setVisibility(View.GONE);
            }

            if (displayCard.getActions() != null) {
                List<Message.Meta.Action> modifiedActions = displayCard.getActions();
                // iterate the action list
                for (int i = modifiedActions.size() - 1; i >= 0; i--) {
                    final Message.Meta.Action action = modifiedActions.get(i);
                    // only check client_action type and remove the invalid one first
                    if (action != null && "client_action".equalsIgnoreCase(LiveChatUtil.getString(action.getType()))) {
                        String clientAction = LiveChatUtil.getString(action.getClientActionName());
                        if (!ClientActions.supportedNames.contains(clientAction)) {
                            modifiedActions.remove(i);
                        }
                    }
                }
                // If filtering removes every action, the container is hidden just as when the card
                // has no action list.
                if (!modifiedActions.isEmpty()) {
                    actionsContainer.setVisibility(View.VISIBLE);
                    actionsList.setLayoutManager(actionsLayoutManager);
                    actionsAdapter = new ActionAdapter(this, modifiedActions, message);
                    actionsList.setAdapter(actionsAdapter);
                } else {
                    actionsContainer.setVisibility(View.GONE);
                }
            } else {
                actionsContainer.setVisibility(View.GONE);
            }
            timeView.setText(message.getFormattedClientTime());
            imageView.setOnClickListener(new ClickHandler(12, this, message));
        }
    }
}
