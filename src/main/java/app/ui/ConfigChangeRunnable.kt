/*
 * Holds a view's configuration callbacks together with a flag, so that registering and
 * unregistering them can be kept in step.
 */
package app.ui

import android.content.ComponentCallbacks

/**
 * Follows configuration changes for a view while it is attached: the callbacks are registered
 * with the application once and unregistered on detach; isRegistered tells which.
 */
class ConfigChangeRunnable(@JvmField val callbacks: ComponentCallbacks) {
    @JvmField
    var isRegistered: Boolean = false
}
