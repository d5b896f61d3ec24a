/*
 * Rewrites changed flags for a rerun by turning each static slot into same-as-before, leaving bit
 * 0 and every other slot value as they are.
 */
package runtime

/**
 * The changed flags a composable hands on when it is called again for a recomposition. Bit 0 forces
 * the call; each argument then has three bits, where 0b100 says the value is static and 0b010 that
 * it is the same as before. A value known static when first composed is, on a rerun, only the same
 * as before: the rerun may not assume more.
 */
object ChangedFlags {
    private const val STATIC = 0b100
    private const val SAME = 0b010

    @JvmStatic
    fun update(flags: Int): Int {
        var result = flags and 1
        var shift = 1
        while (shift < 31) {
            val slot = (flags ushr shift) and 0b111
            // E.g. flags 0b1001 (forced, first slot static) give 0b0101; bits 1 to 30 are
            // rewritten, and bit 31 is never copied.
            result = result or ((if (slot == STATIC) SAME else slot) shl shift)
            shift += 3
        }
        return result
    }
}
