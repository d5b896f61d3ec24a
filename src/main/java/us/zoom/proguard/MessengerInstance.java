package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * One messenger of the app (team chat or meeting chat): views reach the native messenger
 * through it. It has none until the native layer has signed in and made one.
 */
public class MessengerInstance {

    private ZoomMessenger zoomMessenger;
    private boolean newEditedLabelEnabled;

    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }

    /** Whether this messenger writes the newer wording of the edited label. */
    public boolean isNewEditedLabelEnabled() {
        return newEditedLabelEnabled;
    }

    public void setNewEditedLabelEnabled(boolean enabled) {
        newEditedLabelEnabled = enabled;
    }

    public void setZoomMessenger(ZoomMessenger messenger) {
        zoomMessenger = messenger;
    }
}
