/*
 * Holds the web sign-in flag and the session id, set together so that the id can be non-empty only
 * while signed on.
 */
package com.belrozo.videobox.ptapp;

/** The app's sign-in state: whether the user is signed in on the web, and the session's id. */
public class PTLoginApp {
    private boolean webSignedOn;
    private String sessionId = "";

    public boolean isWebSignedOn() {
        return webSignedOn;
    }

    /** Called by the sign-in flow. */
    public void setWebSignedOn(boolean signedOn, String sessionId) {
        this.webSignedOn = signedOn;
        // Null becomes empty, and signing out clears the id whatever is passed:
        // setWebSignedOn(false, "abc") leaves getSessionId() as "".
        this.sessionId = signedOn && sessionId != null ? sessionId : "";
    }

    public String getSessionId() {
        return sessionId;
    }
}
