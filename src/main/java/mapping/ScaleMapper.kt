/*
 * Maps a number to a scaled value through the owner's transform, or back through its inverse,
 * clamping to the owner's min and max range.
 */
package mapping

import kotlin.jvm.internal.Lambda
import ranges.RangeFactory

class ScaleMapper(
    val owner: CompoundAudienceSelector,
    val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kind 0 clamps before transforming and any other kind clamps after inverting, so each
     * direction's result stays in range; a non-Number input fails the cast.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val value = value as Number
            owner.transform.evaluate(RangeFactory.coerceIn(value.toDouble(), owner.min, owner.max))
        }
        else -> {
            val value = value as Number
            RangeFactory.coerceIn(owner.inverseTransform.evaluate(value.toDouble()), owner.min, owner.max)
        }
    }
}
