/*
 * Contract for objects holding resources that release frees.
 */
package media

/** Holds something that must be let go of when it is no longer used. */
interface Releasable {
    fun release()
}
