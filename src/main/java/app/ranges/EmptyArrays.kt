/*
 * Builds, on the first nextFold, a map from each fold key to the code points that share it, and
 * steps through those lists to walk a cycle.
 */
package app.ranges

/** Shared empty arrays, and the case-fold cycle that character ranges are widened with. */
object EmptyArrays {
    @JvmField
    val EMPTY_INTS = IntArray(0)

    /** Code points are folded to the lower case of their upper case. */
    private fun foldKey(c: Int): Int = Character.toLowerCase(Character.toUpperCase(c))

    /** The code points up to the end of the range that case folding covers, by their fold key. */
    private val cycles: Map<Int, IntArray> by lazy {
        val byKey = HashMap<Int, MutableList<Int>>()
        // Scans every code point up to the bound. It keeps those that folding moves or that have a
        // distinct upper case, so lower-case letters join too. The lists fill in ascending order,
        // which nextFold's search needs.
        for (c in 0..0x10450) {
            val key = foldKey(c)
            if (key != c || Character.toUpperCase(c) != c) byKey.getOrPut(key) { mutableListOf() }.add(c)
        }
        byKey.mapValues { (_, list) -> list.toIntArray() }
    }

    /**
     * The next code point after [c] in c's case-fold cycle: the code points that fold alike (such
     * as k, K and the Kelvin sign). After the highest it wraps to the lowest, so following it from
     * c always comes back to c; a code point with no other case gives itself.
     */
    @JvmStatic
    fun nextFold(c: Int): Int {
        // Example: the cycle of k is [K, k, Kelvin sign]. nextFold('K') gives k and nextFold('k')
        // gives the sign; from the sign no larger entry exists, so it wraps to K.
        val cycle = cycles[foldKey(c)] ?: return c
        for (x in cycle) if (x > c) return x
        return cycle[0]
    }
}
