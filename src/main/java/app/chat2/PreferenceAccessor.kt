/*
 * Reads and stages chat preferences through two lazily built repositories. Reads query a data
 * store, several of them by the name ApplicationHolder.keyName gives the key, and turn missing
 * data into a default. Put calls write nothing themselves; each returns a fresh editor holding the
 * repository and the staged pair.
 */
package app.chat2

import app.camera.stream.FlowProvider
import app.holder.ApplicationHolder
import app.keys.ChatComponentKey
import app.preferences.PreferenceValueReader
import app.singleton.AppDependency as CommonPreferencesRepository
import app.common.BooleanUtils
import java.util.HashSet
import java.util.LinkedHashMap

object PreferenceAccessor {

    @JvmStatic
    fun getCommonPreferencesRepository(): CommonPreferencesRepository {
        return commonPreferencesRepositoryLazy.value as CommonPreferencesRepository
    }

    @JvmStatic
    fun getPreferencesManager(): PreferenceValueReader {
        return preferencesManagerLazy.value as PreferenceValueReader
    }

    @JvmStatic
    fun readBoolean(key: ChatComponentKey): Boolean {
        // Reports whether the key is present, not what it holds; ChatLauncher pairs it with
        // readBooleanOrDefault to tell a stored false from a missing key.
        return BooleanUtils.orFalse(getPreferencesManager().commonPreferencesRepository.dataStore
            .contains(ApplicationHolder.keyName(key)).data as Boolean?)
    }

    @JvmStatic
    fun readBooleanOrDefault(key: ChatComponentKey, defaultValue: Boolean): Boolean {
        // Null data falls back to defaultValue.
        return getCommonPreferencesRepository()
            .dataStore.getBoolean(
                ApplicationHolder.keyName(key),
                defaultValue
            ).data as Boolean? ?: defaultValue
    }

    @JvmStatic
    fun readLong(key: ChatComponentKey): Long {
        // Yields -1L when the store returns no data.
        return getCommonPreferencesRepository()
            .dataStore.getLong(
                -1L,
                ApplicationHolder.keyName(key)
            ).data as Long? ?: -1L
    }

    @JvmStatic
    fun readString(key: ChatComponentKey): String? {
       return readStringOrDefault(key, null)
    }

    @JvmStatic
    fun readStringOrDefault(key: ChatComponentKey, defaultValue: String?): String? {
        return getCommonPreferencesRepository().dataStore.getString(key, defaultValue).data as String?
    }

    @JvmStatic
    fun readStringSet(key: ChatComponentKey): Set<*>? {
        return getCommonPreferencesRepository().dataStore.getStringSet(key).data as Set<*>?
    }

    @JvmStatic
    fun removePreference(key: ChatComponentKey) {
        getCommonPreferencesRepository().dataStore.remove(ApplicationHolder.keyName(key))
    }

    @JvmStatic
    fun newPreferencesEditor(): FlowProvider {
        // Each call starts an empty insertion-ordered map, so staged values never carry over
        // between editors.
        val editor = FlowProvider()
        editor.repository = getCommonPreferencesRepository()
        editor.values = LinkedHashMap<Any?, Any?>()
        return editor
    }

    @JvmStatic
    fun putBoolean(key: ChatComponentKey, value: Boolean): FlowProvider {
        // Only stages the pair in the returned editor's map; this method does not write to the
        // store itself.
        return newPreferencesEditor().apply { (values as LinkedHashMap<Any?, Any?>).put(key, value) }
    }

    @JvmStatic
    fun putStringSet(key: ChatComponentKey, value: HashSet<*>?): FlowProvider {
        return newPreferencesEditor().apply { (values as LinkedHashMap<Any?, Any?>).put(key, value) }
    }

    @JvmStatic
    fun putString(key: ChatComponentKey, value: String?): FlowProvider {
        return newPreferencesEditor().apply { putString(key, value) }
    }

    /**
     * Both are built on first use by their DependencyFactory providers; the getters above cast the
     * values to their expected types.
     */
    @JvmField
    val commonPreferencesRepositoryLazy = lazy(DependencyFactory.cacheProvider)
    @JvmField
    val preferencesManagerLazy = lazy(DependencyFactory.defaultProvider)
}
