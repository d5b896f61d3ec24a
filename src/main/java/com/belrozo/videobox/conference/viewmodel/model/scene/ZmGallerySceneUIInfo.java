/*
 * Gallery scene data whose canRestore decides whether the scene may return.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import us.zoom.proguard.DeviceModeHelper;

/** What the gallery shows: mode 1 the gallery of avatars and names, mode 2 live video, which comes back only where the device shows video scenes. */
public class ZmGallerySceneUIInfo<T> extends ZmModeSceneUIInfo<T> {

    public ZmGallerySceneUIInfo(int mode, T data) {
        super(mode, data);
    }

    public boolean canRestore() {
        // Only mode 2 depends on the device: mode 1, or any other number, always passes, while
        // mode 2 passes only when DeviceModeHelper reports video scenes as supported.
        return getMode() != 2 || DeviceModeHelper.isVideoSceneSupported();
    }
}
