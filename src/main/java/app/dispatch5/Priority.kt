/*
 * Ranks three priority levels for config options.
 */
package app.dispatch5

/** How strongly a config option is asked for: kept over others, needed, or wanted if possible. */
enum class Priority {
    ALWAYS_OVERRIDE,
    REQUIRED,
    OPTIONAL,
}
