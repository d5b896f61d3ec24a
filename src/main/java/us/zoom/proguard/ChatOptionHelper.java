/*
 * Hands out one shared ChatOption for meeting chat whose answer is read live on each call, so a
 * change in the meeting's threaded-chat setting takes effect without making a new option.
 */
package us.zoom.proguard;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

/** The meeting chat's options: replies under messages only where the meeting allows threads. */
public class ChatOptionHelper {
    private static final ChatOption meetingChatOption = new ChatOption() {
        @Override
        public boolean isCommentsEnabled() {
            return ZmChatMultiInstHelper.getInstance().isThreadedChatEnabled();
        }
    };

    public static ChatOption getChatOption() {
        return meetingChatOption;
    }
}
