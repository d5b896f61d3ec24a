/*
 * The class declares no members of its own; its companion pairs a mutable instance slot with the
 * lock object that guards setting it.
 */
package data

/** Holds the notification settings; one shared instance, made under [lock]. */
class NotificationsRepository {
    companion object {
        /** Guards the creation of [instance]. */
        @JvmField
        val lock = Any()

        /** The shared repository, null until first made. */
        @JvmField
        var instance: NotificationsRepository? = null
    }
}
