package styles

/** How an effect is drawn, read from its options: [size] is its size in dp, null when unset. */
data class EffectStyle(val size: Int?)
