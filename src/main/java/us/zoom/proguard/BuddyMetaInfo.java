package us.zoom.proguard;

/** What a message's sender is, as far as the label beside the name tells: app, guest, external, room, account state. */
public class BuddyMetaInfo {
    /** Account states: 0 active, 1 deactivated, 2 deleted. */
    public static final int ACCOUNT_ACTIVE = 0;
    public static final int ACCOUNT_DEACTIVATED = 1;
    public static final int ACCOUNT_DELETED = 2;

    private final boolean showDecoration;
    private final boolean bot;
    private final boolean guestCheckEnabled;
    private final boolean guest;
    private final int accountStatus;
    private final boolean external;
    private final boolean zoomRoom;

    public BuddyMetaInfo(boolean showDecoration, boolean bot, boolean guestCheckEnabled, boolean guest,
            int accountStatus, boolean external, boolean zoomRoom) {
        this.showDecoration = showDecoration;
        this.bot = bot;
        this.guestCheckEnabled = guestCheckEnabled;
        this.guest = guest;
        this.accountStatus = accountStatus;
        this.external = external;
        this.zoomRoom = zoomRoom;
    }

    public boolean isShowDecoration() {
        return showDecoration;
    }

    public boolean isBot() {
        return bot;
    }

    public boolean isGuestCheckEnabled() {
        return guestCheckEnabled;
    }

    public boolean isGuest() {
        return guest;
    }

    public int accountStatus() {
        return accountStatus;
    }

    public boolean isExternal() {
        return external;
    }

    public boolean isZoomRoom() {
        return zoomRoom;
    }
}
