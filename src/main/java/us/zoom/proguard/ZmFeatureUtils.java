/*
 * Returns false when the session manager has no messenger yet, and otherwise leaves the answer to
 * the messenger's own connection check.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/** Whether the chat's content search can be used: it needs a signed-in messenger that reaches its server. */
public final class ZmFeatureUtils {
    private ZmFeatureUtils() {
    }

    public static boolean isEnabled() {
        ZoomMessenger messenger = ChatSessionManager.getInstance().getZoomMessenger();
        return messenger != null && messenger.isConnectionGood();
    }
}
