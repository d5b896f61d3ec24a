package app.chat2

import app.singleton.AppDependency

/** Where the preference reader finds its settings. */
object OptionalSettings {
    /** The common preferences repository, the one the preference accessor writes to. */
    @JvmStatic
    fun load(): AppDependency = PreferenceAccessor.getCommonPreferencesRepository()
}
