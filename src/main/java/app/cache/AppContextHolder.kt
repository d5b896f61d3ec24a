/*
 * Stores context.applicationContext, falling back to context itself when that is null.
 */
package app.cache

import android.content.Context

/** Holds the application's context for the caches. */
class AppContextHolder(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
