/*
 * Sends a custom client action at most once for each matching action on a message. On click it
 * scans the shared CustomActionStore.records for an entry keyed by the message id whose name,
 * type, value and label all equal this listener's, and returns if it finds one. Otherwise, and
 * only when ClientActions has a handler, it records the action in that store. It then passes a
 * CustomActionEvent and a result listener to the handler and asks the card host to refresh its
 * items. Without a handler, nothing is recorded or sent.
 */
package app.chat.ui4;

import android.view.View;

import app.notify.ClientActions;
import app.notify.CustomActionEvent;
import app.notify.NotificationData;
import cache.CustomActionStore;
import common.TimeUtil;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public final class CustomActionClickListener implements View.OnClickListener {
    public final ActionHost host;
    public final String actionName;
    public final String actionType;
    public final String actionValue;
    public final String actionLabel;

    public CustomActionClickListener(ActionHost host, String actionName, String actionType, String actionValue, String actionLabel) {
        this.host = host;
        this.actionName = actionName;
        this.actionType = actionType;
        this.actionValue = actionValue;
        this.actionLabel = actionLabel;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Hashtable<String, NotificationData>> records = CustomActionStore.records;
        // A null or empty store means nothing has been sent yet, so the duplicate scan is skipped.
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                Hashtable<String, NotificationData> record = records.get(i);
                if (record != null) {
                    NotificationData data = record.get(host.message.getId());
                    // The same action was already sent for this message
                    if (data != null && data.name.equals(actionName) && data.type.equals(actionType) && data.value.equals(actionValue) && data.label.equals(actionLabel)) {
                        return;
                    }
                }
            }
        }
        if (ClientActions.handler != null) {
            long now = TimeUtil.currentTime();
            NotificationData notificationData = new NotificationData(host.message.getId(), actionName, actionLabel, actionValue, actionType, null, null, now, null);
            // Remember the action so that a repeated click is ignored
            ArrayList<Hashtable<String, NotificationData>> notificationsList = records != null ? records : new ArrayList<>();
            Hashtable<String, NotificationData> notification = new Hashtable<>();
            notification.put(host.message.getId(), notificationData);
            notificationsList.add(notification);
            // When the store was null, the new list is published here, so the next click finds
            // this entry.
            CustomActionStore.records = notificationsList;
            CustomActionEvent customActionEvent = new CustomActionEvent(actionName, actionLabel, actionValue, actionType);
            try {
                // The entry is stored before the handler runs, so even if the handler throws and
                // the exception is only logged, a repeat click is still ignored.
                ClientActions.handler.handleCustomAction(customActionEvent, new CustomActionResultListener(this, customActionEvent, 3));
                // The refresh runs only when handleCustomAction returns without throwing.
                host.cardHost.refreshItems(host.cardHost.items, null, null);
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }
        }
    }
}
