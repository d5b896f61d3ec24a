/*
 * Maps EffectKind ordinals to when-branch numbers.
 */
package app.effects

/** The table a `when` over [EffectKind] goes through: an entry per ordinal, 1 for DOT, 2 for PULSE. */
object EffectWhenMappings {
    @JvmField
    val kindOrdinals: IntArray = IntArray(EffectKind.entries.size).also {
        it[EffectKind.DOT.ordinal] = 1
        it[EffectKind.PULSE.ordinal] = 2
    }
}
