/*
 * Application-wide holder made once by double-checked locking. It exposes a lazily built DataStore
 * and a new CachedPreferences on each call.
 */
package app.singleton

import android.app.Application

/**
 * The app's common preferences repository: one instance for the application, made on first use.
 * Writers of the shared caches synchronize on [lock].
 */
class AppDependency private constructor(val application: Application) {

    companion object {
        @JvmField
        val lock = Any()

        /**
         * Volatile, so the unlocked first read sees a fully made instance.
         */
        @Volatile
        private var instance: AppDependency? = null

        @JvmStatic
        fun getInstance(application: Application): AppDependency =
            instance ?: synchronized(lock) {
                // Checked again under the lock so that racing callers share one instance. Later
                // calls ignore their application argument.
                instance ?: AppDependency(application).also { instance = it }
            }
    }

    /** The widget's settings kept on the device. */
    val dataStore: app.data.DataStore by lazy { app.data.DataStore(application) }

    /** The cached preferences this repository reads from. */
    fun preferenceStore(): CachedPreferences = CachedPreferences()
}
