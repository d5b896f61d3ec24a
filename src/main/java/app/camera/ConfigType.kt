/*
 * Enum with a single value, naming what a session's parameters configure.
 */
package app.camera

/** What a camera session's parameters configure. */
enum class ConfigType {
    SESSION_CONFIG,
}
