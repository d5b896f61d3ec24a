package migration

import android.content.SharedPreferences

/** Stored preferences to migrate: all of them when [keys] is null, else only those keys. */
class PrefsSource(val sharedPreferences: SharedPreferences, val keys: Set<String>?)
