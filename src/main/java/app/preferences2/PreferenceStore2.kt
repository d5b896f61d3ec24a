package app.preferences2

import android.content.Context
import android.content.SharedPreferences

/** The SDK's stored values by key, in the app's preferences file NAME. */
class PreferenceStore2(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    /** The value comes first and the key second. */
    fun putLong(value: Long, key: String) {
        preferences.edit().putLong(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        const val NAME = "airship_preferences"
    }

    /** Keeps value under key as its JSON text (JSON null removes the key). */
    fun put(key: String, value: json.JsonValue) {
        if (value.isNull) remove(key) else preferences.edit().putString(key, value.toString()).apply()
    }

    /** The JSON value kept under key, or null when there is none or its text can't be read. */
    fun optJson(key: String): json.JsonValue? {
        val text = preferences.getString(key, null) ?: return null
        return try {
            json.JsonValue.parseString(text)
        } catch (e: json.JsonException) {
            null
        }
    }
}
