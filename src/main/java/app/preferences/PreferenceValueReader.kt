/*
 * Looks up one preference by turning the key into its name with preferenceName and reading that
 * name from the dependency's preference store.
 */
package app.preferences

import app.mapping.preferenceName
import app.preferences.keys.PreferenceKey
import app.result.ApiResult
import app.singleton.AppDependency

class PreferenceValueReader(val commonPreferencesRepository: AppDependency) {

    fun observePreference(preferenceKey: PreferenceKey): ApiResult<*> {
        val commonPreferencesRepository = this.commonPreferencesRepository
        val preferenceStore = commonPreferencesRepository.preferenceStore()
        val name = preferenceName(preferenceKey)
        // The result of read is returned as it is, with no runCatching or logging here.
        return preferenceStore.read(name, true)
    }
}
