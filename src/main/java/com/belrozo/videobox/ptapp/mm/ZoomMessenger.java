package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Java side of the native messenger: it hands out the managers the native layer made for it.
 * A messenger without a native draft manager (handle 0) gives none. It keeps the contacts the
 * native layer reported, by JID.
 */
public class ZoomMessenger {

    private final DraftMessageMgr draftMessageMgr;
    private final Map<String, ZmBuddyMetaInfo> buddies = new ConcurrentHashMap<>();

    public ZoomMessenger(long draftMessageMgrHandle) {
        draftMessageMgr = draftMessageMgrHandle == 0 ? null : new DraftMessageMgr(draftMessageMgrHandle);
    }

    public DraftMessageMgr getDraftMessageMgr() {
        return draftMessageMgr;
    }

    /** A contact the native layer reported. */
    public void addBuddy(ZmBuddyMetaInfo buddy) {
        buddies.put(buddy.getJid(), buddy);
    }

    public ZmBuddyMetaInfo getBuddyWithJID(String jid) {
        return jid == null ? null : buddies.get(jid);
    }
}
