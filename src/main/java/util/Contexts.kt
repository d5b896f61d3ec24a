package util

import android.content.Context

/** Helpers over contexts. */
object Contexts {
    /** The application's context, which lives as long as the process; [context] itself when it has none. */
    @JvmStatic
    fun getPersistentApplicationContext(context: Context): Context = context.applicationContext ?: context
}
