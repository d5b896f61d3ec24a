package typeattrs

import typeparams.TypeParameter
import types.TypeUsageKind

/**
 * How a Java type is being read: its [usage], whether it is read for an annotation member
 * ([isForAnnotationMember]), whether it is a raw type, and the type parameters already visited on
 * the way here (null when none), which stops the walk going round in circles.
 */
data class UsageAttributes(
    val usage: TypeUsageKind,
    val isForAnnotationMember: Boolean,
    val isRaw: Boolean,
    val visitedTypeParameters: Set<TypeParameter>?,
) {
    /** These attributes with [parameter] added to the visited ones. */
    fun withVisited(parameter: TypeParameter): UsageAttributes =
        copy(visitedTypeParameters = (visitedTypeParameters ?: emptySet()) + parameter)
}
