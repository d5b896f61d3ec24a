/*
 * One shared instance owns a single BulletEmojiCtrl for its whole life; callers get it from
 * getBulletEmojiCtrl and, through it, read or set whether bullet emojis may be sent.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

/** The meeting's emoji reactions: whether the floating (bullet) emojis may be sent now. */
public class ZmEmojiReactionMgr {
    private static final ZmEmojiReactionMgr instance = new ZmEmojiReactionMgr();
    private final BulletEmojiCtrl bulletEmojiCtrl = new BulletEmojiCtrl();

    public static class BulletEmojiCtrl {
        /**
         * False until setBulletEmojiAllowed(true) is called.
         */
        private boolean allowed;

        public boolean isBulletEmojiAllowdNow() {
            return allowed;
        }

        public void setBulletEmojiAllowed(boolean allowed) {
            this.allowed = allowed;
        }
    }

    public static ZmEmojiReactionMgr getInstance() {
        return instance;
    }

    public BulletEmojiCtrl getBulletEmojiCtrl() {
        return bulletEmojiCtrl;
    }
}
