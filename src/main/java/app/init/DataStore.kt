/*
 * Keeps one lazily created wrapper around a private SharedPreferences file for the whole process.
 */
package app.init

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The app's one data store: its own preferences file, opened on first use. */
class DataStore private constructor(@JvmField val preferences: SharedPreferences) {
    companion object {
        const val NAME = "app_data_store"

        /**
         * Volatile, so a thread that reads outside the lock sees a fully built store.
         */
        @Volatile
        private var current: DataStore? = null

        @JvmStatic
        fun instance(application: Application): DataStore =
            current ?: synchronized(this) {
                // Checked again under the lock, so threads racing on first use still share one
                // store.
                current ?: DataStore(application.getSharedPreferences(NAME, Context.MODE_PRIVATE)).also { current = it }
            }
    }
}
