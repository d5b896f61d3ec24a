/*
 * Implementations build a Component from spec and params and hand its failures to callback.
 */
package components

import android.os.Looper

/** Makes a component for a spec, calling back on [looper]. */
interface ComponentFactory {
    fun create(spec: ComponentSpec, looper: Looper, callback: ComponentCallback, params: ComponentParams): Component
}
