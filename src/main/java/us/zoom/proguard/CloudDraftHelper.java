/*
 * Answers false when the instance or its messenger is missing, and otherwise asks the messenger;
 * nothing is kept between calls.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/** Whether drafts are kept in the cloud. */
public final class CloudDraftHelper {

    private CloudDraftHelper() {
    }

    /** True while a messenger is signed in and its account keeps drafts in the cloud. */
    public static boolean isCloudEnabled(MessengerInstance inst) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        return messenger != null && messenger.isCloudDraftEnabled();
    }
}
