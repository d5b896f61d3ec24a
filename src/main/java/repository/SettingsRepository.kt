/*
 * Holds a fixed list of configs, each with three optional item groups, and returns that same list.
 */
package repository

/** The preference settings kept for the user: [configs] lists each config's three groups of items. */
class SettingsRepository(private val configs: List<Config>) {
    fun configs(): List<Config> = configs

    /** One config: its primary, secondary and tertiary items (null for a group it has not). */
    class Config(val primary: List<Any?>?, val secondary: List<Any?>?, val tertiary: List<Any?>?)
}
