package app.singleton

import android.app.Application
import app.prefs.PreferencesHolder
import app.init.DataStore

/**
 * Lazily supplies an application-wide instance chosen by componentKey.
 */
class SingletonProvider(
    @JvmField val componentKey: Int,
    @JvmField val application: Application
) : () -> Any {
    override fun invoke(): Any {
        // Keys 0 and 1 both resolve to the data store, any other key to the preferences holder
        return when (componentKey) {
            0, 1 -> DataStore.instance(application)
            else -> PreferencesHolder.instance(application)
        }
    }
}
