/*
 * Finds the running Application through the platform's ActivityThread by reflection, so callers
 * need no context of their own; the other two getters return the same lookup.
 */
package us.zoom.libtools;

import android.app.Application;
import android.content.Context;

/** The app's context, for code that runs outside any screen. */
public class ZmBaseApplication {

    /** The running application, or null before it has started. */
    public static Context getAppContext() {
        try {
            // Looked up afresh on every call with nothing cached; invoke with a null receiver
            // calls the static method.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure gives null, which callers treat as having no context.
            return null;
        }
    }

    /** The running application as a context, or null before it has started. */
    public static Context getInstance() {
        return getAppContext();
    }

    /** The running application, or null before it has started. */
    public static Context getApplication() {
        return getAppContext();
    }
}
