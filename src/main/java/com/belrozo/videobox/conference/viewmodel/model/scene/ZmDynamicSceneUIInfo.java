/*
 * Scene data whose canRestore asks ConfStatusHelper on every call, so the answer follows sign
 * language being switched on or off, not the scene's mode or data.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import us.zoom.proguard.ConfStatusHelper;

/** A scene the meeting adds while it has a feature on: here the sign-language interpretation scene, which comes back only while interpretation is on. */
public class ZmDynamicSceneUIInfo<T> extends ZmModeSceneUIInfo<T> {

    public ZmDynamicSceneUIInfo(int mode, T data) {
        super(mode, data);
    }

    public boolean canRestore() {
        return ConfStatusHelper.isSignLanguageEnabled();
    }
}
