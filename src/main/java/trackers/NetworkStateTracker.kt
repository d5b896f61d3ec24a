/*
 * Holds one volatile NetworkState replaced whole, so readers see all three flags from one write.
 */
package trackers

/** The device's network state as last told: connected, metered, not roaming; null until told. */
class NetworkStateTracker {
    @Volatile
    var state: NetworkState? = null

    data class NetworkState(val connected: Boolean, val metered: Boolean, val notRoaming: Boolean)
}
