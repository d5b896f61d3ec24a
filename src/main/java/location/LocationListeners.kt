/*
 * Backed by CopyOnWriteArrayList: add keeps each listener once and returns false for one it
 * already holds, and remove returns whether the listener was held.
 */
package location

import android.location.LocationListener
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners waiting for location updates. */
class LocationListeners {
    private val listeners = CopyOnWriteArrayList<LocationListener>()

    fun add(listener: LocationListener) = listeners.addIfAbsent(listener)

    fun remove(listener: LocationListener) = listeners.remove(listener)

    fun isEmpty() = listeners.isEmpty()
}
