/*
 * A lambda can supply the folder; ResultBundle.cacheFile asks it on every call.
 */
package app.pex

import java.io.File

/** Gives the folder load results are cached in, or null when there is none. */
fun interface EntryAdapter {
    fun cacheDirectory(): File?
}
