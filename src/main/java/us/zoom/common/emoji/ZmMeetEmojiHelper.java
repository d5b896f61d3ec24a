/*
 * Gives the meeting module one EmojiHelper, created when the class loads; getInstance always
 * returns that same object.
 */
package us.zoom.common.emoji;

import us.zoom.proguard.EmojiHelper;

/** The meeting module's emoji helper: the emoji package as the meeting chat uses it. */
public class ZmMeetEmojiHelper extends EmojiHelper {
    private static final ZmMeetEmojiHelper instance = new ZmMeetEmojiHelper();

    public static ZmMeetEmojiHelper getInstance() {
        return instance;
    }
}
