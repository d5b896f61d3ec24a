/*
 * Each implementation handles one command; its arguments may be null.
 */
package app.pex

import android.view.View

/** An accessibility command run on a view; true when it was handled. */
interface ConfigChangeRunnableHolder {
    fun perform(view: View, h2: CommandArguments?): Boolean
}
