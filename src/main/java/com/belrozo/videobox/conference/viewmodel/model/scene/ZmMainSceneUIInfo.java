/*
 * Main-scene data of a mode and its payload, read in two ways. canRestore says whether the scene
 * may come back, and getDescription gives a localized label for it from string resources. Both
 * switch on getMode from the base class, so they must agree on the mode numbers.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import android.content.Context;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ConfStatusHelper;
import us.zoom.proguard.DeviceModeHelper;
import us.zoom.videomeetings.R;

/**
 * What the main scene shows, by mode: 1 the active speaker, 2 the focused user, 3 following the
 * presenter, 4 a share, 5 the speaker with a strip of videos (tablets), 6 a whiteboard, 7 a video
 * share, 8 this device's screen share, 9 the device's sound share.
 */
public class ZmMainSceneUIInfo<T> extends ZmModeSceneUIInfo<T> {

    public ZmMainSceneUIInfo(int mode, T data) {
        super(mode, data);
    }

    /**
     * Only the modes that need no share going on come back: the speaker view, the focus view while
     * a user is focused, and the strip view off the main page of a tablet.
     */
    public boolean canRestore(boolean mainPage) {
        // Example: mode 2 with a focus user id of 0 gives false, and with id 7 gives true; modes
        // 3, 4 and 6 to 9 always give false.
        switch (getMode()) {
            case 1:
                return true;
            case 2:
                return ConfStatusHelper.getFocusUserId() > 0;
            case 5:
                // Mode 5 needs both conditions, so called with mainPage true it is false whatever
                // the device reports.
                return !mainPage && DeviceModeHelper.isMode5Default();
            default:
                return false;
        }
    }

    public String getDescription() {
        // Without an app context no resource can be read, so an empty label comes back instead of
        // an exception.
        Context ctx = ZmBaseApplication.getAppContext();
        if (ctx == null) {
            return "";
        }
        switch (getMode()) {
            case 2:
                return ctx.getString(R.string.zm_description_scene_focus);
            case 3:
                return ctx.getString(R.string.zm_description_scene_following);
            case 4:
                return ctx.getString(R.string.zm_description_scene_share);
            case 5:
                return ctx.getString(R.string.zm_description_scene_speaker_strip);
            case 6:
                return ctx.getString(R.string.zm_description_scene_whiteboard);
            case 7:
                return ctx.getString(R.string.zm_description_scene_video_share);
            case 8:
                return ctx.getString(R.string.zm_description_scene_my_share);
            case 9:
                return ctx.getString(R.string.zm_description_scene_sound_share);
            // Mode 1 and any number outside 2 to 9 land here and get the speaker label.
            default:
                return ctx.getString(R.string.zm_description_scene_speaker);
        }
    }
}
