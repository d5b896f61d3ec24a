/*
 * Two origins: data read on the device, or data read from the remote side.
 */
package origin

/** Where a snapshot's data was last read from. */
enum class DataOrigin {
    LOCAL_DATA,
    REMOTE_DATA,
}
