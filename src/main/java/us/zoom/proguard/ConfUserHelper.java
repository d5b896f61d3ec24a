/*
 * Returns the user's own participant record by asking the ZmChatMultiInstHelper singleton on every
 * call, so nothing is cached here.
 */
package us.zoom.proguard;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;

/** The user as a participant of the meeting. */
public final class ConfUserHelper {
    private ConfUserHelper() {
    }

    public static CmmUser getMyself() {
        return ZmChatMultiInstHelper.getInstance().getMyself();
    }
}
