/*
 * A contact record whose jid and screen name are fixed at construction. The other fields start as
 * null, 0 or false until the native layer sets them. Every setter returns this, so a contact can
 * be built in one chained expression, e.g. new ZoomBuddy(jid,
 * name).setRobot(true).setAccountStatus(1). No field is checked or synchronized.
 */
package com.belrozo.videobox.ptapp.mm;

/** A contact as the native messenger reports it. */
public class ZoomBuddy {
    /**
     * Final, so a contact's jid and name never change on this object.
     */
    private final String jid;
    private final String screenName;
    private String phoneNumber;
    private String localPicturePath;
    /**
     * Defaults to 0, which getAccountStatus reads as active.
     */
    private int accountStatus;
    private boolean externalContact;
    private boolean robot;
    private boolean zoomRoom;
    private String timezoneId;

    public ZoomBuddy(String jid, String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    public String getJid() {
        return jid;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ZoomBuddy setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getLocalPicturePath() {
        return localPicturePath;
    }

    public ZoomBuddy setLocalPicturePath(String path) {
        localPicturePath = path;
        return this;
    }

    /** The contact's time zone (an id such as "Europe/Paris"), or null when the native layer gave none. */
    public String getTimezoneId() {
        return timezoneId;
    }

    public ZoomBuddy setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
        return this;
    }

    /** 0 active, 1 deactivated, 2 deleted. */
    public int getAccountStatus() {
        return accountStatus;
    }

    public ZoomBuddy setAccountStatus(int status) {
        accountStatus = status;
        return this;
    }

    public boolean isExternalContact() {
        return externalContact;
    }

    public ZoomBuddy setExternalContact(boolean external) {
        externalContact = external;
        return this;
    }

    public boolean isRobot() {
        return robot;
    }

    public ZoomBuddy setRobot(boolean robot) {
        this.robot = robot;
        return this;
    }

    public boolean isZoomRoom() {
        return zoomRoom;
    }

    public ZoomBuddy setZoomRoom(boolean zoomRoom) {
        this.zoomRoom = zoomRoom;
        return this;
    }
    /**
     * False until setIMBlockedByIB is called, so a new contact reads as not blocked.
     */
    private boolean imBlockedByIB;

    /** Whether an information barrier keeps the user from chatting with the contact. */
    public boolean isIMBlockedByIB() {
        return imBlockedByIB;
    }

    public ZoomBuddy setIMBlockedByIB(boolean blocked) {
        imBlockedByIB = blocked;
        return this;
    }
}
