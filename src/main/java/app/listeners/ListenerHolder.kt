/*
 * Public, unsynchronized fields: whoever owns a holder must append to and clear flags, and reset
 * notified, under its own ordering.
 */
package app.listeners

import player.PlayerListener

/**
 * One listener of a listener set, with the flags of the events it was handed since the set last
 * flushed them. A released holder is skipped: its listener hears nothing more.
 */
class ListenerHolder(@JvmField val listener: PlayerListener) {
    @JvmField var released: Boolean = false

    /** Flags of the events handed to [listener], in the order they came. */
    @JvmField val flags: MutableList<Int> = ArrayList()

    /** Set once an event was handed to [listener] and not yet flushed. */
    @JvmField var notified: Boolean = false
}
