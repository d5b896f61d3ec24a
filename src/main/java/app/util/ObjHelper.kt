package app.util

/** Object helpers. */
object ObjHelper {
    /** A map of the pairs in their order; pairs whose value is null are kept. */
    @JvmStatic
    fun mapOfPairs(vararg pairs: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*pairs)
}
