/*
 * Implements the chat service interface and is registered for routing under the videobox group.
 * createModule builds one chat module on first use and keeps it; registerUI and unRegisterUI
 * forward to that module, so they return false until createModule has run. The compose, context,
 * calendar, shortcut and message calls skip the module and go straight to static helpers, most of
 * them handed the ChatSessionManager singleton.
 */
package us.zoom.zimmsg;

import java.util.Map;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.interfaces.IModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.proguard.ChatComposeHelper;
import us.zoom.proguard.ChatModule;
import us.zoom.proguard.ChatModuleImpl;
import us.zoom.proguard.ChatSessionManager;
import us.zoom.proguard.ChatShortcutHelper;
import us.zoom.proguard.CalendarChatHelper;
import us.zoom.proguard.MessageListener;
import us.zoom.proguard.ThreadUtils;
import us.zoom.proguard.ErrorReporter;

@ZmRoute(group = "videobox", path = "/zmsg/IIMChatService", name = "IIMChatService")
public class ZmIMChatServiceImpl implements IIMChatService {

    /**
     * Also the value getModuleName returns.
     */
    private static final String TAG = "ZmIMChatServiceImpl";
    /**
     * Null until the first createModule call, then kept for the life of this object; the UI
     * registration methods depend on it.
     */
    private ChatModule mChatModule;

    @Override
    public boolean unRegisterUI() {
        // Without a module the call fails with false; the error report fires only if the call also
        // came off the main thread, so a main-thread call before createModule fails silently.
        if (mChatModule == null) {
            if (!ThreadUtils.isMainThread()) {
                ErrorReporter.reportError("it is not called in main thread");
            }
            return false;
        }

        return mChatModule.unRegisterUI();
    }

    @Override
    public boolean registerUI() {
        // Same guard as unRegisterUI: false before createModule, with an error report only off the
        // main thread.
        if (mChatModule == null) {
            if (!ThreadUtils.isMainThread()) {
                ErrorReporter.reportError("it is not called in main thread");
            }
            return false;
        }
        return mChatModule.registerUI();
    }

    @Override
    public <T> void onMessageReceived(MessageListener<T> listener) {}

    @Override
    public IModule createModule(ZmMainboardType type) {
        // Later calls ignore their type argument: after createModule(A), createModule(B) returns
        // the module built for A.
        if (mChatModule != null) {
            return mChatModule;
        }

        mChatModule = new ChatModuleImpl(type);
        return mChatModule;
    }

    @Override
    public void composeText(boolean showKeyboard, String text) {
        ChatComposeHelper.composeText(showKeyboard, text);
    }

    @Override
    public void appendCardToComposeV2(byte[] data) {
        ChatComposeHelper.appendCardToCompose(data);
    }

    @Override
    public String getChatContext(String userId, String contextName, String key) {
        return ChatComposeHelper.getChatContext(ChatSessionManager.getInstance(), userId, contextName, key);
    }

    @Override
    public void setChatContext(String userId, String contextName, String value) {
        ChatComposeHelper.setChatContext(ChatSessionManager.getInstance(), userId, contextName, value);
    }

    @Override
    public void onCalendarStop() {
        CalendarChatHelper.onCalendarStop();
    }

    @Override
    public void subscribeBuddyFromCalendar(Map<String, String> buddies) {
        CalendarChatHelper.subscribeBuddies(buddies, ChatSessionManager.getInstance());
    }

    @Override
    public String getChatAppShortCutPicture(Object chatAppAdapter) {
        return ChatShortcutHelper.getShortcutPicture(ChatSessionManager.getInstance(), chatAppAdapter);
    }

    @Override
    public String getChatMessage(String appContext, String msgContext) {
        return ChatComposeHelper.getChatMessage(ChatSessionManager.getInstance(), appContext, msgContext);
    }

    @Override
    public String getChatMessageType(String appContext, String msgContext) {
        return ChatComposeHelper.getChatMessageType(ChatSessionManager.getInstance(), appContext, msgContext);
    }

    @Override
    public String getModuleName() {
        return TAG;
    }
}
