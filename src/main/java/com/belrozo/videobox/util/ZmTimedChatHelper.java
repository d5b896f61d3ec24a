package com.belrozo.videobox.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.core.helper.ZMLog;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.MessageFormatter;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ScheduledMessageTimeUtils;
import us.zoom.proguard.StringBuilderUtils;
import us.zoom.videomeetings.R;

/**
 * Retention types used here: 0 for ordinary chats and group chats, 1 for channels, 2 for the chat
 * with oneself.
 */
public class ZmTimedChatHelper {
    private static final String EMPTY_STRING = "";

    // find the message retention type of a session
    public static int getRetentionType(ZoomMessenger zoomMessenger, String sessionId) {
        // An empty session id is treated as an ordinary chat, type 0.
        if (TextUtils.isEmpty(sessionId)) {
            return 0;
        }

        // Self chat?
        ZoomBuddy myself = zoomMessenger.getMyself();
        // The self-chat check runs before the group lookup, so a session whose id equals the
        // user's own jid is always type 2.
        if (myself != null && !TextUtils.isEmpty(sessionId) && TextUtils.equals(sessionId, myself.getJid())) {
            return 2;
        }

        // Channel?
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(sessionId);
        if (zoomGroup != null && zoomGroup.isRoom()) {
            return 1;
        }

        return 0;
    }

    /**
     * Find the retention period for the session with the given {@code sessionId}.
     * 查找解析指定会话的消息保留时间
     *
     * @param sessionId Session Id/Group Id/Channel Id
     * @return Will return null if failed
     */
    public static IMProtos.LocalStorageTimeInterval getRetentionInterval(String sessionId,
            MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        int type = getRetentionType(zoomMessenger, sessionId);
        return zoomMessenger.getLocalStorageTimeInterval(type);
    }

    /**
     * Find the appropriate hint text for the session with the given {@code sessionId}.
     *
     * @param context which is used to access resources.
     * @param sessionId Session Id/Group Id/Channel Id
     * @return Will return null if failed
     */
    public static CharSequence getRetentionHint(Context context,
            String sessionId,
            MessengerInstance messengerInst) {
        if (context == null) {
            return null;
        }

        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        int type = getRetentionType(zoomMessenger, sessionId);
        IMProtos.LocalStorageTimeInterval callback = zoomMessenger.getLocalStorageTimeInterval(type);
        if (callback == null) {
            ZMLog.w(EMPTY_STRING, MessageFormatter.concat("Can not get the retention period for type: ", type));
            return null;
        }

        // The hint is shown only for short periods: at most 0 years, 1 month and 30 days. For
        // example, 0/1/30 shows a hint, while 0/2/0 or 1/0/0 only logs.
        if (callback.getYear() <= 0 && callback.getMonth() <= 1 && callback.getDay() <= 30) {
            // Only show this hint if the retention period is NOT very long.
            RetentionHintRes res = RetentionHintRes.from(type);
            // RetentionHintRes.from maps the type by ordinal, so 0, 1 and 2 select MUC, CHANNEL
            // and NOTE; any other type returns null here.
            if (res == null) {
                ErrorReporter.report(EMPTY_STRING, "Missing string resource definition for type: " + type);
                return null;
            }
            String period = ScheduledMessageTimeUtils.
                    formatPeriod(context, callback.getYear(), callback.getMonth(), callback.getDay());
            int opt = zoomMessenger.editIMSettingGetOption();
            // Option value 1 selects the hint variant that also takes the change-settings link
            // text; any other value uses the second string, which has only the period and the
            // learn-more link.
            return Html.fromHtml(
                    opt == 1 ? context.getString(res.hintRes, period,
                            context.getString(R.string.zm_zoom_change_settings),
                            context.getString(R.string.zm_zoom_learn_more)) :
                            context.getString(res.hintRes2, period, context.getString(R.string.zm_zoom_learn_more)));
        } else {
            ZMLog.w(EMPTY_STRING, StringBuilderUtils.concat("Retention is long enough and there is no need to show hint for type: ", type, ", retention period:")
                    .append(callback.getYear()).append("/").append(callback.getMonth()).append("/")
                    .append(callback.getDay()).toString());
            return null;
        }
    }

    /**
     * Find the appropriate retention period text for the session with the given {@code sessionId}.
     *
     * @param context which is used to access resources.
     * @param sessionId Session Id/Group Id/Channel Id
     * @return Will return null if failed
     */
    public static CharSequence getRetentionText(Context context,
                                                String sessionId, MessengerInstance messengerInst) {
        if (context == null) {
            return null;
        }

        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        // Unlike the hint, the period text is returned for any length of retention.
        int type = getRetentionType(zoomMessenger, sessionId);
        IMProtos.LocalStorageTimeInterval callback = zoomMessenger.getLocalStorageTimeInterval(type);
        if (callback == null) {
            ZMLog.w(EMPTY_STRING, MessageFormatter.concat("Can not get the retention period for type: ", type));
            return null;
        }

        return ScheduledMessageTimeUtils.
                formatPeriod(context, callback.getYear(), callback.getMonth(), callback.getDay());
    }

    /**
     * Declaration order must match the retention type numbers, because from() indexes values() by
     * type.
     */
    private enum RetentionHintRes {
        MUC(R.string.zm_mm_msg_timed_group_chat_463064, R.string.zm_mm_msg_timed_group_chat2_463064),
        CHANNEL(R.string.zm_mm_msg_timed_channel_chat_463064, R.string.zm_mm_msg_timed_channel_chat2_463064),
        NOTE(R.string.zm_mm_msg_timed_notes_chat_463064, R.string.zm_mm_msg_timed_notes_chat2_463064);

        final int hintRes;
        final int hintRes2;

        RetentionHintRes(int hintRes, int hintRes2) {
            this.hintRes = hintRes;
            this.hintRes2 = hintRes2;
        }

        public static RetentionHintRes from(int type) {
            // Bounds check so that an unknown type yields null rather than an index exception.
            if (type < 0 || type >= RetentionHintRes.values().length) {
                return null;
            }
            return RetentionHintRes.values()[type];
        }
    }
}
