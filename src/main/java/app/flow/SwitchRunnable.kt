/*
 * Runs one of four completion handlers picked by switch: refresh a binding at required priority,
 * sync a channel owner, dispatch update 2 on channel state, or reconcile the chat contact entry
 * with config.
 */
package app.flow

import app.camera.stream.ActivityBinding
import channels.ChannelOwner
import chat.ChatEntryType
import chat.ChatStateOwner
import app.callbacks2.Callback2
import state.ChannelState

/**
 * Callback that runs one of several handlers, chosen by [switch], against [target].
 */
class SwitchRunnable(
    val target: Any?,
    val `switch`: Int,
) : Callback2 {

    override fun onComplete() {
        when (`switch`) {
            0 -> (target as ActivityBinding).refresh(Priority.REQUIRED)
            1 -> (target as ChannelOwner).sync()
            2 -> (target as ChannelState).dispatchUpdate(2)
            else -> {
                val chatOwner = target as ChatStateOwner
                // A missing contactsEnabled setting counts as false.
                val botEnabled = chatOwner.runtime.config.snapshot().contactsEnabled ?: false
                val contact = chatOwner.entries.firstOrNull { it.type == ChatEntryType.CONTACT }
                if (contact != null) {
                    val key = contact.preferenceKey
                    val store = contact.preferences
                    // The preference is written only when the stored value, or its default,
                    // differs from the config.
                    if (store.getBoolean(key, contact.defaultValue) != botEnabled) {
                        store.putBoolean(key, botEnabled)
                    }
                }
                // Entries are rebuilt before listeners are notified, so they see the updated list.
                chatOwner.refreshEntries()
                chatOwner.notifyChanged()
            }
        }
    }
}
