/*
 * Lists the badge effect variants.
 */
package app.effects

/** What a badge effect shows: a plain dot, or a dot that pulses. */
enum class EffectKind {
    DOT,
    PULSE,
}
