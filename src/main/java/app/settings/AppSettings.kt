/*
 * The shared AppSettings instance with its creation lock; getInstance leaves the making to
 * app.util.SharedInstanceProvider.
 */
package app.settings

/** The app's settings; one shared instance, made under [lock] (app.util.SharedInstanceProvider). */
class AppSettings {
    companion object {
        /** Guards the creation of [instance]. */
        @JvmField
        val lock = Any()

        /** The shared settings, null until first made. */
        @JvmField
        var instance: AppSettings? = null

        /** The shared settings, made under [lock] on first use. */
        @JvmStatic
        fun getInstance(): AppSettings = app.util.SharedInstanceProvider()
    }
}
