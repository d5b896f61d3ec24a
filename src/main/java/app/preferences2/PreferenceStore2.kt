/*
 * Wraps one SharedPreferences file opened in private mode; writes go through apply, so they reach
 * disk asynchronously while reads see them at once.
 */
package app.preferences2

import android.content.Context
import android.content.SharedPreferences

/** The SDK's stored values by key, in the app's preferences file NAME. */
class PreferenceStore2(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    /** The value comes first and the key second. */
    fun putLong(value: Long, key: String) {
        // The arguments are swapped into SharedPreferences' key-then-value order here.
        preferences.edit().putLong(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        const val NAME = "airship_preferences"
    }
}
