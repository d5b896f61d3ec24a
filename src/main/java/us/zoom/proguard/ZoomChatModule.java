/*
 * Holds one module-wide instance, created when the class loads, that owns a single emoji helper,
 * notification setting manager, recorder, view factory and ChatUi. getInstance and getNavContext
 * return that same object, the second typed as NavContext. The factory's views reach back into the
 * module: screen-name views use its emoji helper, and meta info views ask getInstance() for the
 * factory.
 */
package us.zoom.proguard;

import android.content.Context;

import com.belrozo.videobox.ptapp.NotificationSettingMgr;

import com.belrozo.videobox.view.ZMSimpleEmojiTextView;
import com.belrozo.videobox.view.mm.message.messageHeader.CommMsgMetaInfoView;

/** The team chat module: its views write emojis with the chat's emoji helper. */
public class ZoomChatModule implements NavContext {

    private static final ZoomChatModule instance = new ZoomChatModule();

    private final EmojiHelper emojiHelper = new EmojiHelper();
    private final NotificationSettingMgr notificationSettingMgr = new NotificationSettingMgr();
    private final VideoRecorder recorder = new VideoRecorder();

    private final ChatViewFactory chatViewFactory = new ChatViewFactory() {
        @Override
        protected CommMsgMetaInfoView createMetaInfoView(Context context) {
            return new CommMsgMetaInfoView(context) {
                @Override
                public ChatViewFactory getChatViewFactory() {
                    // Going through getInstance() returns the single module's factory, the same
                    // one this anonymous factory is.
                    return ZoomChatModule.getInstance().getChatViewFactory();
                }
            };
        }

        @Override
        protected ZMSimpleEmojiTextView createScreenNameView(Context context) {
            return new ZMSimpleEmojiTextView(context) {
                @Override
                protected EmojiHelper getCommonEmojiHelper() {
                    // Every screen-name view shares the module's one emoji helper instead of
                    // making its own.
                    return emojiHelper;
                }
            };
        }
    };

    private final ChatUi chatUi = new ChatUi();

    public static ZoomChatModule getInstance() {
        return instance;
    }

    public static NavContext getNavContext() {
        return instance;
    }

    /** Makes the chat pages that other screens place in their own layouts. */
    public ChatUi getChatUi() {
        return chatUi;
    }

    public EmojiHelper getEmojiHelper() {
        return emojiHelper;
    }

    @Override
    public ChatViewFactory getChatViewFactory() {
        return chatViewFactory;
    }

    @Override
    public NotificationSettingMgr getNotificationSettingMgr() {
        return notificationSettingMgr;
    }

    @Override
    public VideoRecorder getRecorder() {
        return recorder;
    }
}
