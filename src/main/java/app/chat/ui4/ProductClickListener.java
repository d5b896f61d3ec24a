/*
 * On click, builds a JSON payload with the action and an element object holding the host element's
 * title and id, each added only when non-null. It sends this as a WidgetMultipleProduct message
 * whose text is the title and the action label joined by " - ". When the send returns true, the
 * card host's pendingItems list is cleared.
 */
package app.chat.ui4;

import app.chat.ui.AttachmentActionHandler;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import config.AppConfig;

public final class ProductClickListener implements View.OnClickListener {
    public final ActionHost host;
    public final Message.Meta.Action action;

    public ProductClickListener(ActionHost host, Message.Meta.Action action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        com.google.gson.Gson jsonParser = AppConfig.getGson();
        com.google.gson.JsonObject messageJson = new com.google.gson.JsonObject();
        com.google.gson.JsonObject element = new com.google.gson.JsonObject();
        if (host.element.getTitle() != null) {
            element.addProperty("title", host.element.getTitle());
        }
        if (host.element.getId() != null) {
            element.addProperty("id", host.element.getId());
        }
        // The whole action object is converted to a JSON tree by the shared Gson instance, so all
        // of its serialized fields go into the payload.
        messageJson.add("action", jsonParser.toJsonTree(action));
        messageJson.add("element", element);
        if(((AttachmentActionHandler) host.cardHost.resourceCallback).sendMessage(host.element.getTitle() + " - " + action.getLabel(), Message.f_2.WidgetMultipleProduct, messageJson,null)) {
            host.cardHost.pendingItems.clear();
        }
    }
}
