/*
 * A plain holder of one flag that setCanStartCMR writes and canStartCMR reads back; it starts
 * false.
 */
package com.belrozo.videobox.confapp;

/** The meeting's recording: whether the user may start a cloud recording (CMR). */
public class RecordMgr {
    private boolean canStartCMR;

    public boolean canStartCMR() {
        return canStartCMR;
    }

    public void setCanStartCMR(boolean can) {
        canStartCMR = can;
    }
}
