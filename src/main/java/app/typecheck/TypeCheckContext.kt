/*
 * Declares the model queries a subtype checker makes. Parameters are the marker interfaces from
 * app.typesystem, while results are the app.types classes, so callers hand in markers and get back
 * ConcreteType, BoundedType, TypeArgument and the like.
 */
package app.typecheck

import app.capture.ArgumentBuilder
import app.capture.CapturedConstructor
import app.descriptors.TypeParameterInfo
import app.types.AliasType
import app.types.BoundedType
import app.types.BoundedTypes
import app.types.ClassifierConstructor
import app.types.ConcreteType
import app.types.ProjectedType
import app.types.ResolvedType
import app.types.TypeArgument
import app.types.TypeHelpers
import app.typesystem.ArgumentList
import app.typesystem.ArgumentListMarker
import app.typesystem.BasicTypeMarker
import app.typesystem.CapturedConstructorMarker
import app.typesystem.CapturedMarker
import app.typesystem.ConstructorMarker
import types.ProjectionKind
import app.typesystem.TypeMarker

/** The operations a subtype checker asks of the type model it checks. */
interface TypeCheckContext {
    /**
     * The result is nullable, so callers must check it. By contrast, AliasType.expandedType is
     * always a ConcreteType.
     */
    fun asSimpleType(type: AliasType): ConcreteType?
    fun lowerBoundIfFlexible(type: BasicTypeMarker): ClassifierConstructor
    fun abbreviationOrSelf(type: BasicTypeMarker): BasicTypeMarker
    /**
     * Of the three argument lookups, only getArgumentOrNull admits null in its type; this one and
     * getArgument must yield an argument.
     */
    fun getArgumentOf(list: ArgumentListMarker, index: Int): TypeArgument
    /**
     * Has the same shape as EqualityAxioms.areEqual, which takes the same pair of constructor
     * markers.
     */
    fun areEqualTypes(c1: ConstructorMarker, c2: ConstructorMarker): Boolean
    fun refineType(type: TypeMarker): TypeMarker
    /**
     * Elements are untyped, so callers must cast them. ClassifierConstructor keeps its own
     * supertypes as List<ResolvedType>.
     */
    fun supertypesOf(type: BasicTypeMarker): Collection<*>
    fun isStubType(typeConstructor: ConstructorMarker): Boolean
    fun typeConstructor(type: BasicTypeMarker): CapturedMarker?
    fun parametersCount(typeConstructor: ConstructorMarker): Int
    fun captureFromType(capturedType: CapturedMarker): CapturedConstructorMarker
    fun hasCapturedConstructor(type: BasicTypeMarker): Boolean
    /**
     * Accepts flexible types too, whereas IntersectionBuilder.intersect takes only ConcreteType.
     */
    fun intersectTypes(types: ArrayList<ResolvedType>): ResolvedType
    fun isNullableType(typeConstructor: ConstructorMarker): Boolean
    fun isNothingType(typeConstructor: ConstructorMarker): Boolean
    fun getAbbreviation(type: BasicTypeMarker): AliasType?
    fun isCapturedConstructor(receiver: CapturedMarker): Boolean
    fun lowerBoundConstructor(type: TypeMarker): ClassifierConstructor
    fun getTypeProjection(parameter: TypeParameterInfo): ProjectionKind
    /**
     * Shares its name with the prepareType and releaseType pair that ConcreteType.useCount cites
     * as counting a type's users. It returns nothing and acts only on the model.
     */
    fun prepareType(type: BasicTypeMarker)
    fun asTypeArgument(type: TypeMarker): ProjectedType
    fun isInlineClass(typeConstructor: ConstructorMarker): Boolean
    /**
     * The result is typed ConcreteType whatever marker comes in.
     */
    fun withNullabilityFlag(type: BasicTypeMarker, nullable: Boolean): ConcreteType
    fun upperBound(type: TypeMarker): ConcreteType
    fun isPlainInlineClass(type: BasicTypeMarker): Boolean
    fun getParameterAt(typeConstructor: ConstructorMarker, index: Int): TypeParameterInfo
    fun isMarkedNullable(typeConstructor: ConstructorMarker): Boolean
    fun sizeOf(list: ArgumentListMarker): Int
    fun isSpecialType(receiver: TypeMarker): Boolean
    fun isNothingOrNullable(type: BasicTypeMarker): Boolean
    fun hasAbbreviation(type: TypeMarker): Boolean
    fun isNothingTypeArgument(argument: TypeArgument): Boolean
    fun isSubtypeOfConstructor(parameter: TypeParameterInfo, typeConstructor: ConstructorMarker): Boolean
    fun getArgumentOrNull(type: BasicTypeMarker, index: Int): TypeArgument?
    fun toFlexibleType(type: TypeMarker): ResolvedType
    /**
     * A plain type can never come back here: the result is a BoundedType or null.
     */
    fun asFlexibleType(type: TypeMarker): BoundedType?
    fun isInlineClassType(typeConstructor: ConstructorMarker): Boolean
    fun lowerBound(type: TypeMarker): ConcreteType
    fun commonSuperType(first: BasicTypeMarker, second: BasicTypeMarker): ResolvedType
    fun isCaptureOf(first: BasicTypeMarker, second: BasicTypeMarker): Boolean
    /**
     * Never null: the result is one of FOR_SUBTYPING, FROM_EXPRESSION or FOR_INCORPORATION.
     */
    fun getStatusFromConstructor(capturedType: CapturedMarker): CaptureState
    fun asSimpleTypeOrNull(type: TypeMarker): ConcreteType?
    fun argumentCount(type: TypeMarker): Int
    fun isTypeConstructorForCapturedType(capturedType: CapturedMarker): Boolean
    fun isConstructorMarkedNullable(type: BasicTypeMarker): Boolean
    fun createIntersection(type: BasicTypeMarker): TypeCapture
    fun getSupertypesOfConstructor(typeConstructor: ConstructorMarker): Collection<*>
    fun hasInlineClassConstructor(type: BasicTypeMarker): Boolean
    fun verifyConstructor(type: BasicTypeMarker, constructor: ConstructorMarker)
    fun clearCaptured(type: TypeMarker)
    fun makeDefinitelyNotNull(capturedType: CapturedMarker): ResolvedType
    fun getAbbreviatedType(argument: TypeArgument): ResolvedType
    fun getTypeArgumentFromBuilder(builder: ArgumentBuilder): TypeArgument
    fun isDenotable(type: BasicTypeMarker): Boolean
    fun expandAlias(type: BoundedType): ConcreteType?
    fun hasDifferentBoundNullability(type: ResolvedType): Boolean
    fun getLowerBound(type: BasicTypeMarker): ConcreteType
    fun getArgument(type: TypeMarker, index: Int): TypeArgument
    fun getTypeParametersOf(type: BasicTypeMarker): ArgumentListMarker
    fun getUnderlyingType(type: BoundedType): ConcreteType?
    fun getProjection(argument: TypeArgument): ProjectionKind
    fun isStubTypeForBuilder(typeConstructor: ConstructorMarker): Boolean
    fun releaseType(type: BasicTypeMarker)
}
