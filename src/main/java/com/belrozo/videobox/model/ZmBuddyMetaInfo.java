/*
 * Holds one contact's display data, filled either from a messenger buddy through fromZoomBuddy or
 * field by field through the setters. The BuddyMetaInfo overrides answer from the same fields as
 * the plain getters, so both views of a contact always agree. The guest marks and showDecoration
 * are never taken from a buddy. They keep their defaults (no guest check, decoration shown) until
 * setGuest or setShowDecoration runs.
 */
package com.belrozo.videobox.model;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import java.io.Serializable;

import us.zoom.proguard.BuddyMetaInfo;
import us.zoom.proguard.MessengerInstance;

/**
 * A contact of the messenger as lists show it: its JID, name, phone number, local picture and
 * account: state (0 active, 1 deactivated, 2 deleted), external, app.
 */
public class ZmBuddyMetaInfo implements Serializable, BuddyMetaInfo {
    /**
     * Fixed so that instances serialized before a compatible field change still read back.
     */
    private static final long serialVersionUID = 1L;

    private final String jid;
    private final String screenName;
    private String phoneNumber;
    private String localPicturePath;
    private int accountStatus;
    private boolean externalUser;
    private boolean robot;
    private boolean zoomRoomContact;
    /**
     * Starts true: a contact shows its decoration unless a caller turns it off.
     */
    private boolean showDecoration = true;
    private boolean guestCheckEnabled;
    private boolean guest;

    /** The contact a messenger's buddy stands for; none without a buddy. */
    public static ZmBuddyMetaInfo fromZoomBuddy(ZoomBuddy buddy, MessengerInstance inst) {
        if (buddy == null) {
            return null;
        }
        // Only the JID and name are fixed at construction; the rest are read from the buddy once,
        // so a later change to the buddy is not seen here.
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(buddy.getJid(), buddy.getScreenName());
        info.setPhoneNumber(buddy.getPhoneNumber());
        info.setLocalPicturePath(buddy.getLocalPicturePath());
        info.accountStatus = buddy.getAccountStatus();
        info.externalUser = buddy.isExternalContact();
        info.robot = buddy.isRobot();
        info.zoomRoomContact = buddy.isZoomRoom();
        return info;
    }

    public ZmBuddyMetaInfo(String jid, String screenName) {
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

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /** What the contact offers beyond chat (a phone call to their number). */
    public ZmBuddyExtendInfo getBuddyExtendInfo() {
        // Built anew on each call from the current phone number, so it follows any later
        // setPhoneNumber.
        return new ZmBuddyExtendInfo(phoneNumber);
    }

    public String getLocalPicturePath() {
        return localPicturePath;
    }

    public void setLocalPicturePath(String localPicturePath) {
        this.localPicturePath = localPicturePath;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public boolean isExternalUser() {
        return externalUser;
    }

    public boolean getIsRobot() {
        return robot;
    }

    public boolean isZoomRoomContact() {
        return zoomRoomContact;
    }

    public void setZoomRoomContact(boolean zoomRoomContact) {
        this.zoomRoomContact = zoomRoomContact;
    }

    public void setExternalUser(boolean externalUser) {
        this.externalUser = externalUser;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setRobot(boolean robot) {
        this.robot = robot;
    }

    public void setShowDecoration(boolean showDecoration) {
        this.showDecoration = showDecoration;
    }

    /** Whether the account marks guests, and whether this contact is one. */
    public void setGuest(boolean guestCheckEnabled, boolean guest) {
        // Both are set in one call, so isGuestCheckEnabled and isGuest never come from different
        // updates.
        this.guestCheckEnabled = guestCheckEnabled;
        this.guest = guest;
    }

    @Override
    public boolean isShowDecoration() {
        return showDecoration;
    }

    @Override
    public boolean isBot() {
        return robot;
    }

    @Override
    public boolean isGuestCheckEnabled() {
        return guestCheckEnabled;
    }

    @Override
    public boolean isGuest() {
        return guest;
    }

    @Override
    public int accountStatus() {
        return accountStatus;
    }

    @Override
    public boolean isExternal() {
        return externalUser;
    }

    @Override
    public boolean isZoomRoom() {
        return zoomRoomContact;
    }
}
