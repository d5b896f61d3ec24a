/*
 * Holds a context and a kind; with applicationOnly it keeps the application context, and a null
 * context stays null.
 */
package app.content

import android.content.Context

/** A context kept for a later job: kind names the job, and applicationOnly asks for the app's own context. */
class ContextHolder(context: Context?, val kind: Int, val applicationOnly: Boolean) {
    val context: Context? = if (applicationOnly) context?.applicationContext else context
}
