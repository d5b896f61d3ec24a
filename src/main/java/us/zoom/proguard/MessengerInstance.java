package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

/**
 * One messenger of the app (team chat or meeting chat): views reach the native messenger
 * through it. It has none until the native layer has signed in and made one.
 */
public class MessengerInstance {

    private ZoomMessenger zoomMessenger;

    public ZoomMessenger getZoomMessenger() {
        return zoomMessenger;
    }

    public void setZoomMessenger(ZoomMessenger messenger) {
        zoomMessenger = messenger;
    }
}
