/*
 * Immutable pair of a shown name and a messenger contact, set once in the constructor and only
 * read afterwards.
 */
package com.belrozo.videobox.view.sip.sms;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;

/** A contact of the PBX text address book: the name shown and, when known, the messenger contact. */
public class PBXMessageContact {
    private final String screenName;
    /**
     * The constructor checks neither field for null, so either getter can return null.
     */
    private final ZmBuddyMetaInfo item;

    public PBXMessageContact(String screenName, ZmBuddyMetaInfo item) {
        this.screenName = screenName;
        this.item = item;
    }

    public String getScreenName() {
        return screenName;
    }

    public ZmBuddyMetaInfo getItem() {
        return item;
    }
}
