/*
 * Opens the preferences file at most once and shares the one holder through instance.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The app's one holder of its settings' preferences file, opened on first use. */
class PreferencesHolder private constructor(@JvmField val preferences: SharedPreferences) {
    companion object {
        const val NAME = "app_preferences"

        @Volatile
        private var current: PreferencesHolder? = null

        @JvmStatic
        fun instance(application: Application): PreferencesHolder =
            current ?: synchronized(this) {
                current ?: PreferencesHolder(application.getSharedPreferences(NAME, Context.MODE_PRIVATE)).also { current = it }
            }
    }
}
