/*
 * One shared instance, got through getInstance, holds the flag that setInGR writes and isInGR
 * reads; it starts false.
 */
package com.belrozo.videobox.confapp.gr;

/** The green room (the backstage before a webinar goes live): whether the user is in it. */
public class GRMgr {
    private static final GRMgr instance = new GRMgr();
    private boolean inGR;

    public static GRMgr getInstance() {
        return instance;
    }

    public boolean isInGR() {
        return inGR;
    }

    public void setInGR(boolean in) {
        inGR = in;
    }
}
