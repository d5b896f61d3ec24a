/*
 * Lets a folder of the context be fetched only when invoked.
 */
package app.common

import android.content.Context

/** Gives a folder of [context] chosen by [kind]: 1 is its cache folder. */
class ContextFunction(private val context: Context, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Other kinds throw when invoked, not when constructed.
        1 -> context.cacheDir
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
