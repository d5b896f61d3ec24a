/*
 * Reads the account's group-invite setting through the messenger each time, so it follows the
 * instance even when setZoomMessenger replaces the handle.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/** What the account allows when a group's permissions are set, as the messenger reports it. */
public class PermissionsRepository {
    private final MessengerInstance inst;

    public PermissionsRepository(MessengerInstance inst) {
        this.inst = inst;
    }

    /** Whether external users may be invited by a link; never without a signed-in messenger. */
    public boolean isInviteExternalEnabled() {
        // False when no messenger is set, before any setting is read.
        ZoomMessenger messenger = inst.getZoomMessenger();
        return messenger != null && messenger.isInviteExternalUsersByLinkEnabled();
    }
}
