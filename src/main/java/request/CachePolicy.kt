/*
 * Gives each policy two flags: whether the cache may be read, and whether it may be written.
 */
package request

/** Whether a cache may be read from and written to for a request. */
enum class CachePolicy(@JvmField val readEnabled: Boolean, @JvmField val writeEnabled: Boolean) {
    ENABLED(true, true),
    READ_ONLY(true, false),
    WRITE_ONLY(false, true),
    DISABLED(false, false),
}
