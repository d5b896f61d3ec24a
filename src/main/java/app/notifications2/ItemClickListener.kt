/*
 * current is one process-wide static slot, and assigning it replaces any earlier listener.
 */
package app.notifications2

/**
 * The notification listener of the started plugin: current is the one installed when the plugin
 * starts (null before), and the notification settings are read only once it is there.
 */
class ItemClickListener {
    companion object {
        @JvmField
        var current: ItemClickListener? = null
    }
}
