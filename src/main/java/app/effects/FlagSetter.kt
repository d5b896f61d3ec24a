/*
 * A no-argument callback whose caseIndex selects one write to the shared state; only case 4 reads
 * instead, returning true when the state's text is non-empty.
 */
package app.effects

class FlagSetter(
    private val state: h1.a0_2,
    private val caseIndex: Int
) : () -> Any {
    override operator fun invoke(): Any {
        when (caseIndex) {
            0 -> state.value = true
            1 -> state.value = true
            2 -> state.value = false
            3 -> state.value = i2.w_2(String(), 0L, 6)
            4 -> return !(state.value as CharSequence).isEmpty()
            5 -> state.value = false
            else -> state.value = true
        }
        return Unit
    }
}
