package com.belrozo.videobox.confapp;

/** A participant of the meeting: the id that stays with the user across reconnects, and the name shown. */
public class CmmUser {
    private final String userGUID;
    private final String screenName;

    public CmmUser(String userGUID, String screenName) {
        this.userGUID = userGUID;
        this.screenName = screenName;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public String getScreenName() {
        return screenName;
    }
}
