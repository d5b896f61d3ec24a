/*
 * Two on/off states written by their lower-case names.
 */
package app.config

/** An on/off option as JSON writes it, by its lower-case name ("enabled", "disabled"). */
enum class JsonOption {
    ENABLED,
    DISABLED,
}
