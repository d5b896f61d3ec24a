package prefs

import app.chat2.PreferenceAccessor

/** Settings kept on the device that override the server's (set while testing the SDK). */
object LocalPreferences {
    /** The text stored under [key], or [defaultValue] while none is. */
    @JvmStatic
    fun getString(key: String, defaultValue: String): String =
        PreferenceAccessor.getCommonPreferencesRepository().dataStore.getString(key, defaultValue).data ?: defaultValue
}
