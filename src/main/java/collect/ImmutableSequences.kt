/*
 * One shared empty ImmutableList; any attempt to add to it throws UnsupportedOperationException.
 */
package collect

import com.google.common.collect.ImmutableList

/** Shared unchangeable sequences. */
object ImmutableSequences {
    @JvmField
    val EMPTY: List<Nothing> = ImmutableList.of()
}
