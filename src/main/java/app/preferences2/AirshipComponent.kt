/*
 * Subclasses share the application and a PreferenceStore2 through public fields, and must
 * implement onInit.
 */
package app.preferences2

import android.app.Application

/** A part of the SDK with its own stored values; onInit runs once when the SDK starts it. */
abstract class AirshipComponent(@JvmField val application: Application, @JvmField val preferenceStore: PreferenceStore2) {
    abstract fun onInit()
}
