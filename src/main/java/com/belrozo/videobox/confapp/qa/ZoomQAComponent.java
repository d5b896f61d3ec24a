/*
 * Keeps the user's jid, fixed at construction and returned unchanged by getMyJID.
 */
package com.belrozo.videobox.confapp.qa;

/** The meeting's questions and answers: the user's jid in it. */
public class ZoomQAComponent {
    private final String myJID;

    public ZoomQAComponent(String myJID) {
        this.myJID = myJID;
    }

    public String getMyJID() {
        return myJID;
    }
}
