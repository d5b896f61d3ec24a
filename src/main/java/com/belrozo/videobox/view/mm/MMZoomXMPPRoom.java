/*
 * Holds one room's values, all final and set once in the constructor with no null checks; because
 * the class is Serializable, a room can be carried whole, for example in an Intent extra or a
 * Bundle.
 */
package com.belrozo.videobox.view.mm;

import java.io.Serializable;

/** An XMPP room of the room list: its title, how many members it has, its owner, and whether it is end-to-end encrypted. */
public class MMZoomXMPPRoom implements Serializable {
    /**
     * A fixed serialVersionUID keeps rooms written earlier readable after the class is rebuilt, as
     * long as it stays 1L and the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String jid;
    private final String title;
    private final long count;
    private final String owner;
    private final boolean e2eGroup;

    public MMZoomXMPPRoom(String jid, String title, long count, String owner, boolean e2eGroup) {
        this.jid = jid;
        this.title = title;
        this.count = count;
        this.owner = owner;
        this.e2eGroup = e2eGroup;
    }

    public String getJid() {
        return jid;
    }

    public String getTitle() {
        return title;
    }

    public long getCount() {
        return count;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isE2EGroup() {
        return e2eGroup;
    }
}
