/*
 * Binds one channel and one part code to a view, and forwards both to the holder's callback on
 * every click.
 */
package channels

import android.view.View
import app.contacts.ChannelRecord

/** A click on a channel row's part [code] (0 trailing button, 1 row), handed on to the holder. */
class ChannelClickListener(
    private val holder: ItemClickViewHolder,
    private val channel: ChannelRecord,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onChannelClick(channel, code)
    }
}
