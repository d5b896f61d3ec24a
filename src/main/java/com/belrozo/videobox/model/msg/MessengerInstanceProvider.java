/*
 * Creates one messenger instance when the class loads and returns that same instance on every
 * call.
 */
package com.belrozo.videobox.model.msg;

import us.zoom.proguard.MessengerInstance;

/** The meeting chat's messenger, apart from the team chat's. */
public class MessengerInstanceProvider {
    private static final MessengerInstance meetingChat = new MessengerInstance();

    public static MessengerInstance getMessengerInst() {
        return meetingChat;
    }
}
