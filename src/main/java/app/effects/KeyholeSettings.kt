/*
 * Immutable value that bundles three radii with a shape, and equality compares all four.
 */
package app.effects

data class KeyholeSettings(
    val cornerRadius: Double,
    val spreadRadius: Double,
    val blurRadius: Double,
    val shape: ItemClickListener
)
