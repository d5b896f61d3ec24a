/*
 * The type model the checker works on. A ClassifierConstructor names a classifier, a ConcreteType
 * applies it to arguments and nullability, and a BoundedType spans two ConcreteTypes. Equality is
 * structural on constructor name, arguments and nullability, which lets BoundedTypes.create and
 * BoundedType.unwrap collapse a range whose bounds match.
 */
package app.types

import app.capture.CapturedConstructor
import app.descriptors.TypeParameterInfo
import app.typesystem.BasicTypeMarker
import app.typesystem.ConstructorMarker
import app.typesystem.TypeMarker
import types.ProjectionKind

/** A type as resolved: either a [ConcreteType] or a flexible [BoundedType]. */
abstract class ResolvedType : TypeMarker

/** A named classifier with its type [parameters], direct [supertypes] and kind flags. */
class ClassifierConstructor(
    val name: String,
    val parameters: List<TypeParameterInfo> = emptyList(),
    val supertypes: List<ResolvedType> = emptyList(),
    val isInline: Boolean = false,
    val isNothing: Boolean = false,
    val acceptsNull: Boolean = false,
    val isStub: Boolean = false,
    val isStubForBuilder: Boolean = false,
    val isError: Boolean = false,
    val isIntersection: Boolean = false
) : ConstructorMarker {
    override fun toString(): String = name

    companion object {
        /**
         * One shared instance, exposed as a static Java field, with no parameters or supertypes.
         */
        @JvmField
        val ANY = ClassifierConstructor("Any")
    }
}

/** A plain type: a constructor, its arguments, whether it is nullable, and the alias it was written as. */
class ConcreteType(
    val constructor: ClassifierConstructor,
    val arguments: List<TypeArgument> = emptyList(),
    val nullable: Boolean = false,
    val abbreviation: AliasType? = null,
    var captured: CapturedConstructor? = null
) : ResolvedType(), BasicTypeMarker {
    /** How many users are working on this type; see TimingUtils.prepareType and releaseType. */
    var useCount: Int = 0

    /**
     * Returns this when nullability already matches; otherwise it returns a copy that shares the
     * same arguments, abbreviation and captured.
     */
    fun withNullable(value: Boolean): ConcreteType =
        if (value == nullable) this else ConcreteType(constructor, arguments, value, abbreviation, captured)

    /**
     * Compares constructors by name only, not identity, and ignores abbreviation, captured and
     * useCount. So List<Int> written through an alias equals plain List<Int>.
     */
    override fun equals(other: Any?): Boolean =
        other is ConcreteType && other.constructor.name == constructor.name && other.nullable == nullable &&
            other.arguments == arguments

    /**
     * Built from the same three parts as equals. A nullable type's hash is one more than its
     * non-null twin's.
     */
    override fun hashCode(): Int = (constructor.name.hashCode() * 31 + arguments.hashCode()) * 2 + if (nullable) 1 else 0

    /**
     * Prints Map<String, out Int?>? for a nullable Map whose second argument is an out projection.
     */
    override fun toString(): String =
        constructor.name + (if (arguments.isEmpty()) "" else arguments.joinToString(", ", "<", ">")) + if (nullable) "?" else ""
}

/** A flexible type ranging from [lowerBound] to [upperBound]. */
class BoundedType(val lowerBound: ConcreteType, val upperBound: ConcreteType) : ResolvedType() {
    /** The plain type when both bounds are the same, otherwise this. */
    fun unwrap(): ResolvedType = if (lowerBound == upperBound) lowerBound else this

    /**
     * Bounds Int and Int? print as (Int..Int?).
     */
    override fun toString(): String = "($lowerBound..$upperBound)"
}

/** A type alias [name] standing for [expandedType]. */
class AliasType(val name: String, val expandedType: ConcreteType)

/** A type argument: its type (null for a star) and how it is projected. */
interface TypeArgument {
    val type: ResolvedType?
    val projection: ProjectionKind
    val isStar: Boolean get() = type == null
}

/** A type argument made from a type and a projection. */
class ProjectedType(override val type: ResolvedType?, override val projection: ProjectionKind) : TypeArgument {
    /**
     * BoundedType keeps identity equality, so two BoundedTypes with the same bounds make unequal
     * arguments. ConcreteType arguments compare structurally.
     */
    override fun equals(other: Any?): Boolean = other is ProjectedType && other.type == type && other.projection == projection

    override fun hashCode(): Int = (type?.hashCode() ?: 0) * 3 + projection.ordinal

    /**
     * A star prints * whatever its projection.
     */
    override fun toString(): String = if (type == null) "*" else when (projection) {
        ProjectionKind.IN -> "in $type"
        ProjectionKind.OUT -> "out $type"
        ProjectionKind.INVARIANT -> type.toString()
    }
}

/** Makes flexible types, collapsing a range whose bounds are equal. */
object BoundedTypes {
    /**
     * Uses ConcreteType equality, so bounds that differ only in abbreviation or captured collapse
     * to lowerBound.
     */
    @JvmStatic
    fun create(lowerBound: ConcreteType, upperBound: ConcreteType): ResolvedType =
        if (lowerBound == upperBound) lowerBound else BoundedType(lowerBound, upperBound)
}

/**
 * ResolvedType is open, so a subclass other than ConcreteType or BoundedType is no error for
 * isError but makes upperBoundOf throw.
 */
object TypeHelpers {
    /**
     * A flexible type is an error when either bound is.
     */
    @JvmStatic
    fun isError(type: ResolvedType): Boolean = when (type) {
        is ConcreteType -> type.constructor.isError
        is BoundedType -> type.lowerBound.constructor.isError || type.upperBound.constructor.isError
        else -> false
    }

    /** The upper bound of a flexible type; a plain type is its own upper bound. */
    @JvmStatic
    fun upperBoundOf(type: ResolvedType): ConcreteType = when (type) {
        is ConcreteType -> type
        is BoundedType -> type.upperBound
        else -> throw IllegalArgumentException("Not a resolved type: $type")
    }
}
