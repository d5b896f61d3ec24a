/*
 * Supporting types for subtype checks. IntersectionBuilder reduces a list of plain types to one
 * survivor, or else builds a constructor flagged isIntersection whose supertypes are the
 * survivors.
 */
package app.typecheck

import app.capture.CapturedConstructor
import app.types.ClassifierConstructor
import app.types.ConcreteType
import app.typesystem.ConstructorMarker

/** Where a captured type comes from. */
enum class CaptureState { FOR_SUBTYPING, FROM_EXPRESSION, FOR_INCORPORATION }

/** A [type] with one captured constructor for each of its projected arguments ([captured]). */
class TypeCapture(val type: ConcreteType, val captured: List<CapturedConstructor>)

/** Extra equalities between constructors that the checker may assume. */
fun interface EqualityAxioms {
    fun areEqual(c1: ConstructorMarker, c2: ConstructorMarker): Boolean
}

object IntersectionBuilder {
    /**
     * The intersection of plain types: repeats and types that are supertypes of another member are
     * dropped; one type left is the result, otherwise a new intersection type over them, nullable
     * only when every member is.
     */
    @JvmStatic
    fun intersect(types: List<ConcreteType>): ConcreteType {
        val distinct = types.distinct()
        // A member is dropped when a different member, not equal to it even when nullability is
        // ignored, has a constructor that TimingUtils.isSubclassOf relates to it. String and
        // String? therefore both stay.
        val kept = distinct.filter { candidate ->
            distinct.none { other -> other !== candidate && other.withNullable(false) != candidate.withNullable(false) &&
                app.timing.TimingUtils.isSubclassOf(other.constructor, candidate.constructor) }
        }
        // An empty list falls through and yields an intersection named {}, and it is nullable
        // because all over no members is true.
        if (kept.size == 1) return kept[0]
        return ConcreteType(
            ClassifierConstructor(kept.joinToString(" & ", "{", "}"), supertypes = kept, isIntersection = true),
            nullable = kept.all { it.nullable }
        )
    }
}
