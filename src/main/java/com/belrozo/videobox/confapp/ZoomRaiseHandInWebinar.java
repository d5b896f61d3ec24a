/*
 * Tracks raised hands as a set of jids: setRaisedHand adds or removes one, getRaisedHandStatus
 * tests membership, and both ignore a null jid.
 */
package com.belrozo.videobox.confapp;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Raised hands in a webinar, by the participant's jid. */
public class ZoomRaiseHandInWebinar {
    /**
     * Backed by a ConcurrentHashMap, so threads may change and read it at once; a jid raised twice
     * is stored once.
     */
    private final Set<String> raised = ConcurrentHashMap.newKeySet();

    public boolean getRaisedHandStatus(String jid) {
        return jid != null && raised.contains(jid);
    }

    public void setRaisedHand(String jid, boolean up) {
        if (jid == null) {
            return;
        }
        if (up) {
            raised.add(jid);
        } else {
            raised.remove(jid);
        }
    }
}
