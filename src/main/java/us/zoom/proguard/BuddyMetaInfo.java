/*
 * Declares the sender facts a name label needs; accountStatus returns one of the three account
 * constants, which are compared against it as plain integers.
 */
package us.zoom.proguard;

/** What a message's sender is, as far as the label beside the name tells: app, guest, external, room, account state. */
public interface BuddyMetaInfo {
    /** Account states: 0 active, 1 deactivated, 2 deleted. */
    int ACCOUNT_ACTIVE = 0;
    int ACCOUNT_DEACTIVATED = 1;
    int ACCOUNT_DELETED = 2;

    boolean isShowDecoration();

    boolean isBot();

    boolean isGuestCheckEnabled();

    boolean isGuest();

    int accountStatus();

    boolean isExternal();

    boolean isZoomRoom();
}
