package app.callbacks

import kotlin.jvm.internal.Lambda

/** Joins the keys of one of [left]'s maps with the matching names from [right], chosen by [switchId]. */
class MergedKeysLambda(
    val left: CompoundAudienceSelector,
    val right: NotificationExtras,
    val switchId: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any = when (switchId) {
        // Id 0 uses the primary maps and names. Any other id uses the secondary ones.
        0 -> kotlin.collections.e0_2.g(
            left.primaryEntries.keys,
            right.primaryNames() as Iterable<Any>,
        )
        else -> kotlin.collections.e0_2.g(
            left.secondaryEntries.keys,
            right.secondaryNames() as Iterable<Any>,
        )
    }
}
