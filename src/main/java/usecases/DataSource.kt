/*
 * Passed through TriggerHolder.getTrigger to choose where the store reads.
 */
package usecases

/** Where a kept trigger is looked up: the memory cache, the stored settings, or the cache first and then the settings. */
enum class DataSource {
    Cache,
    Preferences,
    CacheAndPreferences
}
