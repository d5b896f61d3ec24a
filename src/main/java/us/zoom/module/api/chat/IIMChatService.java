/*
 * Gathers the chat module's operations that other modules call through its route: UI registration,
 * incoming messages, the composer, per-user context values and the calendar's contact
 * subscriptions.
 */
package us.zoom.module.api.chat;

import java.util.Map;

import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.proguard.MessageListener;

/** The instant-message chat service that the meeting app reaches through its route. */
public interface IIMChatService extends IModule {
    boolean registerUI();

    boolean unRegisterUI();

    <T> void onMessageReceived(MessageListener<T> listener);

    IModule createModule(ZmMainboardType type);

    void composeText(boolean showKeyboard, String text);

    void appendCardToComposeV2(byte[] data);

    /**
     * Context values are addressed by user id and context name, and reading takes a key as well.
     */
    String getChatContext(String userId, String contextName, String key);

    void setChatContext(String userId, String contextName, String value);

    void onCalendarStop();

    void subscribeBuddyFromCalendar(Map<String, String> buddies);

    String getChatAppShortCutPicture(Object chatAppAdapter);

    String getChatMessage(String appContext, String msgContext);

    String getChatMessageType(String appContext, String msgContext);
}
