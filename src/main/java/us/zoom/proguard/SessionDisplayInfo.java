/*
 * Immutable value objects carrying what a session's title row needs: three flags, the other
 * party's account facts and an optional classification. Nothing here computes state; values pass
 * unchanged from whoever builds the object to whoever draws the row.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMProtos;

/** What a session's title row shows beside its name: its icons and labels. */
public class SessionDisplayInfo {

    /** The account of the session's other party, for the label beside the name. */
    public static class AccountStatusInfo {
        /**
         * A raw int whose values this class does not interpret.
         */
        private final int accountStatus;
        private final boolean externalUser;
        private final boolean robot;
        private final boolean zoomRoom;

        public AccountStatusInfo(int accountStatus, boolean externalUser, boolean robot, boolean zoomRoom) {
            this.accountStatus = accountStatus;
            this.externalUser = externalUser;
            this.robot = robot;
            this.zoomRoom = zoomRoom;
        }

        public int accountStatus() {
            return accountStatus;
        }

        public boolean isExternalUser() {
            return externalUser;
        }

        public boolean isRobot() {
            return robot;
        }

        public boolean isZoomRoom() {
            return zoomRoom;
        }
    }

    private final boolean privateChannel;
    private final boolean muted;
    private final boolean encrypted;
    /**
     * May be null; no check is made, so callers decide what a missing account means.
     */
    private final AccountStatusInfo accountStatusInfo;
    /**
     * Both hasClassification and classificationInfo read this one field.
     */
    private final IMProtos.ChatClassificationInfo classificationInfo;

    /**
     * Stores every argument as given, nulls included.
     */
    public SessionDisplayInfo(boolean privateChannel, boolean muted, boolean encrypted,
            AccountStatusInfo accountStatusInfo, IMProtos.ChatClassificationInfo classificationInfo) {
        this.privateChannel = privateChannel;
        this.muted = muted;
        this.encrypted = encrypted;
        this.accountStatusInfo = accountStatusInfo;
        this.classificationInfo = classificationInfo;
    }

    public boolean isPrivateChannel() {
        return privateChannel;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    /**
     * Counts as present whenever the object is non-null, whatever its fields hold, so an empty
     * classification still counts.
     */
    public boolean hasClassification() {
        return classificationInfo != null;
    }

    public AccountStatusInfo accountStatusInfo() {
        return accountStatusInfo;
    }

    public IMProtos.ChatClassificationInfo classificationInfo() {
        return classificationInfo;
    }
}
