/*
 * Slot for one shared MediaRepository plus the lock object that guards its creation. Nothing in
 * this class creates the instance.
 */
package media

/** The chat's media repository; one shared instance, made under [lock] (app.chat.ServiceFactory). */
class MediaRepository {
    companion object {
        /** Guards the creation of [instance]. */
        @JvmField
        val lock = Any()

        /** The shared repository, null until first made. */
        @JvmField
        var instance: MediaRepository? = null
    }
}
