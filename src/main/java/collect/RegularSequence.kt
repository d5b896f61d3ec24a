/*
 * EMPTY is a shared empty ImmutableList, whose mutators throw UnsupportedOperationException.
 */
package collect

import com.google.common.collect.ImmutableList

/** An unchangeable sequence backed by an array; [EMPTY] holds nothing. */
object RegularSequence {
    @JvmField
    val EMPTY: List<Nothing> = ImmutableList.of()
}
