/*
 * Adds nothing to Application.ActivityLifecycleCallbacks; implementers supply its abstract
 * callbacks themselves.
 */
package app.lifecycle;

import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
