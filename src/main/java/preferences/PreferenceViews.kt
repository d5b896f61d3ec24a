/*
 * Two stateless helpers: one combines two flags of a channel, and the other emits a text node
 * inside a restartable composition group.
 */
package preferences

import androidx.compose.runtime.Composer
import channels.Channel
import dispatch.MainExecutor
import runtime.ChangedFlags
import runtime.RuntimeComposer

/** What the preference center shows: channel states and labels. */
object PreferenceViews {
    /** Whether the channel is on: opted in and not waiting for the contact to confirm it. */
    @JvmStatic
    fun isChannelActive(channel: Channel): Boolean = channel.optedIn && !channel.pending

    /** Composes [text] as a label node. */
    @JvmStatic
    fun label(text: String, composer: Composer, changed: Int) {
        // startRestartGroup and endRestartGroup must pair, so that the runtime can rerun only this
        // call.
        val c = (composer as RuntimeComposer).startRestartGroup(1451937032)
        MainExecutor.renderState(text, null, null, c, 0, 3)
        // endRestartGroup gives null when no rerun scope is needed. Otherwise the scope is set to
        // call label again, with the same text and the composer it is given.
        c.endRestartGroup()?.updateScope = { next, _ -> label(text, next as Composer, ChangedFlags.update(changed or 1)) }
    }
}
