/*
 * Reads the current login session id from the app singleton on every call, caching nothing.
 */
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZmPTApp;

/** The signed-in session. */
public class SessionHelper {

    public static String getSessionId() {
        return ZmPTApp.getInstance().getLoginApp().getSessionId();
    }
}
