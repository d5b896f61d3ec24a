package com.belrozo.videobox.ptapp.mm;

/**
 * Java side of the native messenger: it hands out the managers the native layer made for it.
 * A messenger without a native draft manager (handle 0) gives none.
 */
public class ZoomMessenger {

    private final DraftMessageMgr draftMessageMgr;

    public ZoomMessenger(long draftMessageMgrHandle) {
        draftMessageMgr = draftMessageMgrHandle == 0 ? null : new DraftMessageMgr(draftMessageMgrHandle);
    }

    public DraftMessageMgr getDraftMessageMgr() {
        return draftMessageMgr;
    }
}
