package sorting

/** An entry ordered by [primary], then [secondary], then [tertiary] (nulls first). */
class RankedEntry(
    @JvmField val primary: Int,
    @JvmField val secondary: Int,
    @JvmField val tertiary: Comparable<*>?,
)
