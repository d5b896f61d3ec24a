/*
 * An immutable set of inputs for ShortcutOpHandler.resolveOpt, all fixed at construction.
 */
package us.zoom.proguard;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;

/**
 * A compose-box shortcut to resolve: its type and key, how the configuration marks it (forced,
 * hidden, restricted), and the contact of the chat, when it is a one-to-one chat.
 */
public class ShortcutOptParam {
    /**
     * The type number is kept raw; this class does not interpret it.
     */
    private final int optType;
    private final String key;
    /**
     * The three marks are independent flags. Nothing here stops a shortcut being both forced and
     * hidden, so precedence is left to the handler.
     */
    private final boolean forced;
    private final boolean hidden;
    private final boolean restricted;
    /**
     * Nullable, and passed through without checks.
     */
    private final ZmBuddyMetaInfo contact;

    public ShortcutOptParam(int optType, String key, boolean forced, boolean hidden, boolean restricted, ZmBuddyMetaInfo contact) {
        this.optType = optType;
        this.key = key;
        this.forced = forced;
        this.hidden = hidden;
        this.restricted = restricted;
        this.contact = contact;
    }

    public int getOptType() {
        return optType;
    }

    public String getKey() {
        return key;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public ZmBuddyMetaInfo getContact() {
        return contact;
    }
}
