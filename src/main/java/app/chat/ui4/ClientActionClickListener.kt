/*
 * Records a tapped client action as waiting for its result and redraws the card's rows. The record
 * is a NotificationData filed under the message's id, stamped with the current time, and added to
 * ActionRegistry.cache as a one-entry map. The rows are then redrawn through the owner's actions
 * adapter.
 */
package app.chat.ui4

import android.view.View
import app.actions.ActionRegistry
import app.notify.NotificationData
import java.util.Hashtable
import time.TimeUtil

/**
 * A tap on a card's client-action button (kind 2): the action is kept as waiting for its result
 * (from now) in the actions' cache, and the card's rows are drawn again, so the row shows its spinner.
 */
internal class ClientActionClickListener(
    private val adapter: ChatActionsAdapter,
    private val clientActionName: String?,
    private val label: String,
    private val name: String?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only kind 2 does anything; a tap with any other kind leaves both the cache and the rows
        // untouched.
        when (kind) {
            2 -> {
                val message = adapter.message
                // The message id fills both of the entry's first two places, and the current time
                // is its start.
                val entry = NotificationData(message.id, message.id, name, label, clientActionName, null, null, TimeUtil.getCurrentTime(), null)
                // A new map is made on every tap, so each tap adds its own single-entry map to the
                // cache.
                val map = Hashtable<Any, NotificationData>()
                map[message.id] = entry
                ActionRegistry.cache.add(map)
                // Without an actions adapter on the owner the entry is still kept, but no row is
                // redrawn.
                adapter.owner.actionsAdapter?.notifyDataSetChanged()
            }
        }
    }
}
