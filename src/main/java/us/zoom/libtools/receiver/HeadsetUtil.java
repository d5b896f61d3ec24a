/*
 * Reads headset state from the system audio service each time it is asked, through the application
 * context, and keeps no state of its own.
 */
package us.zoom.libtools.receiver;

import android.content.Context;
import android.media.AudioManager;

import us.zoom.libtools.ZmBaseApplication;

/** Whether a headset is connected, as the system's audio service tells it. */
public class HeadsetUtil {

    /**
     * One shared instance; it has no fields, so every call reads the live state.
     */
    private static final HeadsetUtil instance = new HeadsetUtil();

    public static HeadsetUtil getInstance() {
        return instance;
    }

    private static AudioManager audioManager() {
        Context context = ZmBaseApplication.getAppContext();
        // Null before the application exists, which makes both checks return false.
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean isBluetoothHeadsetOn() {
        AudioManager am = audioManager();
        // Either Bluetooth route counts: media audio (A2DP) or call audio (SCO).
        return am != null && (am.isBluetoothA2dpOn() || am.isBluetoothScoOn());
    }

    public boolean isWiredHeadsetOn() {
        AudioManager am = audioManager();
        return am != null && am.isWiredHeadsetOn();
    }
}
