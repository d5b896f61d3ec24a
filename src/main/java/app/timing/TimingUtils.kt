/*
 * Implements the type queries a type checker needs over the app.types model. Almost every method
 * first reduces its argument with simple, which takes a flexible type's lower bound, so most
 * answers about a flexible type are answers about that bound. Constructor queries go through
 * classifier and answer false, 0 or an empty list for constructors that are not classifiers,
 * except getParameterAt, which throws. Each prepareType must be matched by a releaseType, because
 * release checks the use count. Captured constructors link a type to the argument it came from,
 * and clearCaptured, isDenotable, getLowerBound and makeDefinitelyNotNull all read or cut that
 * link.
 */
package app.timing

import app.capture.ArgumentBuilder
import app.capture.CapturedConstructor
import app.descriptors.TypeParameterInfo
import app.typecheck.CaptureState
import app.typecheck.TypeCapture
import app.typecheck.TypeCheckContext
import app.types.AliasType
import app.types.BoundedType
import app.types.ClassifierConstructor
import app.types.ConcreteType
import app.types.ProjectedType
import app.types.ResolvedType
import app.types.TypeArgument
import app.typesystem.ArgumentList
import app.typesystem.ArgumentListMarker
import app.typesystem.BasicTypeMarker
import app.typesystem.CapturedConstructorMarker
import app.typesystem.CapturedMarker
import app.typesystem.ConstructorMarker
import app.typesystem.TypeMarker
import types.ProjectionKind

/** The type operations a [TypeCheckContext] rests on, over the app.types model. */
object TimingUtils {
    /**
     * A concrete type comes back as it is and a flexible type gives its lower bound; any other
     * marker throws IllegalArgumentException.
     */
    private fun simple(type: TypeMarker): ConcreteType = when (type) {
        is ConcreteType -> type
        is BoundedType -> type.lowerBound
        else -> throw IllegalArgumentException("Unknown type: $type")
    }

    /**
     * Gives null for constructors that are not classifiers, and callers turn that into false, 0 or
     * an empty list.
     */
    private fun classifier(constructor: ConstructorMarker): ClassifierConstructor? = constructor as? ClassifierConstructor

    /** True when [sub] is [sup] or reaches it through its supertypes. */
    @JvmStatic
    fun isSubclassOf(sub: ClassifierConstructor, sup: ClassifierConstructor): Boolean =
        sameTypeConstructor(sub, sup) || sub.supertypes.any { isSubclassOf(simple(it).constructor, sup) }

    /**
     * Gives the alias's expansion, or null when it holds none.
     */
    @JvmStatic
    fun asSimpleType(type: AliasType): ConcreteType? = type.expandedType

    /**
     * Returns a constructor, not a type: that of the concrete type, or of a flexible type's lower
     * bound.
     */
    @JvmStatic
    fun lowerBoundIfFlexible(type: BasicTypeMarker): ClassifierConstructor = simple(type).constructor

    /**
     * Only a concrete type is asked for an abbreviation, so a flexible type gives null here even
     * when its bounds carry one.
     */
    @JvmStatic
    fun getAbbreviation(type: BasicTypeMarker): AliasType? = (type as? ConcreteType)?.abbreviation

    /**
     * The index must be below argumentCount, or the list throws IndexOutOfBoundsException; a
     * flexible type answers from its lower bound.
     */
    @JvmStatic
    fun getArgument(type: TypeMarker, index: Int): TypeArgument = simple(type).arguments[index]

    /**
     * Counted on the same concrete form that getArgument indexes, so the two always agree.
     */
    @JvmStatic
    fun argumentCount(type: TypeMarker): Int = simple(type).arguments.size

    /**
     * The same object always matches. Otherwise two non-error classifiers match by name, so
     * separate constructor objects with one name count as one, while an error constructor matches
     * only itself. isSubclassOf builds on this, walking supertypes until a match: with B : A,
     * isSubclassOf(B, A) fails on B against A, then succeeds on A against A.
     */
    @JvmStatic
    fun sameTypeConstructor(c1: ClassifierConstructor, c2: ClassifierConstructor): Boolean =
        c1 === c2 || (!c1.isError && !c2.isError && c1.name == c2.name)

    /** A flexible type whose bounds agree is refined to the plain type. */
    @JvmStatic
    fun refineType(context: TypeCheckContext, type: TypeMarker): TypeMarker =
        if (type is BoundedType) type.unwrap() else type

    /** The direct supertypes; those of a nullable type are nullable too. */
    @JvmStatic
    fun supertypesOf(context: TypeCheckContext, type: BasicTypeMarker): Collection<*> {
        // A flexible type is reduced to its lower bound before its supertypes are read.
        val simple = simple(type)
        return simple.constructor.supertypes.map {
            // E.g. for String?, a supertype Comparable<String> becomes Comparable<String>?; a
            // supertype that is not concrete passes through unchanged.
            if (simple.nullable && it is ConcreteType) it.withNullable(true) else it
        }
    }

    /**
     * Read from the classifier's own flag; a constructor that is not a classifier is never a stub.
     */
    @JvmStatic
    fun isStubType(typeConstructor: ConstructorMarker): Boolean = classifier(typeConstructor)?.isStub == true

    /**
     * Same rule as isStubType, applied to the isStubForBuilder flag.
     */
    @JvmStatic
    fun isStubTypeForBuilder(typeConstructor: ConstructorMarker): Boolean =
        classifier(typeConstructor)?.isStubForBuilder == true

    /** The captured constructor of a captured type, null for any other type. */
    @JvmStatic
    fun typeConstructor(context: TypeCheckContext, type: BasicTypeMarker): CapturedMarker? = simple(type).captured

    /**
     * A constructor that is not a classifier counts as having no parameters.
     */
    @JvmStatic
    fun parametersCount(typeConstructor: ConstructorMarker): Int = classifier(typeConstructor)?.parameters?.size ?: 0

    /**
     * Unlike parametersCount, a constructor that is not a classifier throws here, and an index
     * past the list throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getParameterAt(typeConstructor: ConstructorMarker, index: Int): TypeParameterInfo =
        (classifier(typeConstructor) ?: throw IllegalArgumentException("No parameters: $typeConstructor")).parameters[index]

    /**
     * Only a CapturedConstructor passes; any other captured marker throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun captureFromType(capturedType: CapturedMarker): CapturedConstructorMarker =
        capturedType as? CapturedConstructor ?: throw IllegalArgumentException("Not a captured type: $capturedType")

    /**
     * A plain cast, so a flexible type gives null rather than its lower bound.
     */
    @JvmStatic
    fun asSimpleTypeOrNull(type: TypeMarker): ConcreteType? = type as? ConcreteType

    /**
     * Null for anything but a BoundedType.
     */
    @JvmStatic
    fun asFlexibleTypeOrNull(type: TypeMarker): BoundedType? = type as? BoundedType

    /** A constructor holds null when it says so or one of its supertypes is nullable. */
    @JvmStatic
    fun isNullableType(typeConstructor: ConstructorMarker): Boolean {
        // A constructor that is not a classifier counts as not nullable.
        val classifier = classifier(typeConstructor) ?: return false
        // Only direct supertypes are looked at, each by its concrete form's nullability; e.g. a
        // classifier with the one supertype Any? holds null even without acceptsNull.
        return classifier.acceptsNull || classifier.supertypes.any { simple(it).nullable }
    }

    /**
     * Unlike isNullableType, supertypes are not consulted; only the classifier's own flag counts.
     */
    @JvmStatic
    fun isMarkedNullable(typeConstructor: ConstructorMarker): Boolean = classifier(typeConstructor)?.acceptsNull == true

    /**
     * Read from the classifier's flag; a constructor that is not a classifier gives false.
     */
    @JvmStatic
    fun isNothingType(typeConstructor: ConstructorMarker): Boolean = classifier(typeConstructor)?.isNothing == true

    @JvmStatic
    fun isNothingOrNullable(type: BasicTypeMarker): Boolean {
        val simple = simple(type)
        // E.g. String? and Nothing give true and String gives false; a flexible type answers by
        // its lower bound.
        return simple.nullable || simple.constructor.isNothing
    }

    /**
     * A star argument, or one whose type is flexible, gives false, because only a ConcreteType's
     * constructor is checked.
     */
    @JvmStatic
    fun isNothingTypeArgument(argument: TypeArgument): Boolean =
        (argument.type as? ConcreteType)?.constructor?.isNothing == true

    /**
     * The variance the parameter was declared with.
     */
    @JvmStatic
    fun getTypeProjection(parameter: TypeParameterInfo): ProjectionKind = parameter.variance

    /**
     * The projection written at the argument's use site.
     */
    @JvmStatic
    fun getProjection(argument: TypeArgument): ProjectionKind = argument.projection

    /** Marks the type as in use; each call is matched by one [releaseType]. */
    @JvmStatic
    fun prepareType(type: BasicTypeMarker) {
        // For a flexible type the count is kept on its lower bound, the same object that
        // releaseType decrements.
        simple(type).useCount++
    }

    @JvmStatic
    fun releaseType(type: BasicTypeMarker) {
        val simple = simple(type)
        // Throws IllegalStateException when the count is already 0, so the count never goes below
        // zero.
        check(simple.useCount > 0) { "Type released more often than prepared: $simple" }
        simple.useCount--
    }

    /**
     * Wraps the type as an invariant argument; a marker that is not a ResolvedType fails the cast
     * with ClassCastException.
     */
    @JvmStatic
    fun asTypeArgument(type: TypeMarker): ProjectedType = ProjectedType(type as ResolvedType, ProjectionKind.INVARIANT)

    /**
     * Read from the classifier's isInline flag; a constructor that is not a classifier gives
     * false.
     */
    @JvmStatic
    fun isInlineClass(typeConstructor: ConstructorMarker): Boolean = classifier(typeConstructor)?.isInline == true

    /** An inline class that takes no type parameters, so its underlying value has one fixed type. */
    @JvmStatic
    fun isInlineClassType(typeConstructor: ConstructorMarker): Boolean =
        isInlineClass(typeConstructor) && parametersCount(typeConstructor) == 0

    /**
     * The flag is applied to the concrete form, so a flexible type comes back as its lower bound
     * alone.
     */
    @JvmStatic
    fun withNullabilityFlag(type: BasicTypeMarker, nullable: Boolean): ConcreteType = simple(type).withNullable(nullable)

    /** The upper bound of a flexible type, expanded when it was written as an alias. */
    @JvmStatic
    fun expandAlias(type: BoundedType): ConcreteType? = type.upperBound.abbreviation?.expandedType ?: type.upperBound

    /**
     * Gives the lower bound unchanged.
     */
    @JvmStatic
    fun getUnderlyingType(type: BoundedType): ConcreteType? = type.lowerBound

    /**
     * True when the concrete form carries an abbreviation, which is what expandAlias expands.
     */
    @JvmStatic
    fun isTypeAliasRoot(type: BasicTypeMarker): Boolean = simple(type).abbreviation != null

    /** The parameter's bound reaches the constructor. */
    @JvmStatic
    fun isSubtypeOfConstructor(parameter: TypeParameterInfo, typeConstructor: ConstructorMarker): Boolean {
        // A target that is not a classifier is reached by no bound.
        val target = classifier(typeConstructor) ?: return false
        // One bound is enough: it reaches the target when the target is the bound's own
        // constructor or, through isSubclassOf, one of its supertypes.
        return parameter.upperBounds.any { isSubclassOf(simple(it).constructor, target) }
    }

    /** A plain type becomes the range from its not-null to its nullable form. */
    @JvmStatic
    fun toFlexibleType(type: TypeMarker): ResolvedType = when (type) {
        is BoundedType -> type
        else -> {
            val simple = simple(type)
            // E.g. String, or String?, becomes the range from String to String?, so the input's
            // own nullability is lost.
            BoundedType(simple.withNullable(false), simple.withNullable(true))
        }
    }

    /**
     * The first of [first]'s supertypes (itself included, nearest first) that [second] also has;
     * Any when they share none. Nullable when either is.
     */
    @JvmStatic
    fun commonSuperType(context: TypeCheckContext, first: BasicTypeMarker, second: BasicTypeMarker): ResolvedType {
        val a = simple(first)
        val b = simple(second)
        // Nullability is worked out once, up front, and applied to whatever type is found.
        val nullable = a.nullable || b.nullable
        // A breadth-first walk over first's hierarchy, so nearer supertypes are tried first: with
        // A : B : C and D : B, it tests A, then B, and stops at B because D reaches B.
        val queue = ArrayDeque<ConcreteType>()
        queue.add(a)
        while (queue.isNotEmpty()) {
            val next = queue.removeFirst()
            // Asks whether second reaches the candidate, so the candidate is a supertype of both.
            if (isSubclassOf(b.constructor, next.constructor)) return next.withNullable(nullable)
            next.constructor.supertypes.forEach { queue.add(simple(it)) }
        }
        // Reached only when nothing in first's hierarchy is reached by second.
        return ConcreteType(ClassifierConstructor.ANY, nullable = nullable)
    }

    /** True when [first] was captured from an argument whose type is [second]. */
    @JvmStatic
    fun isCaptureOf(first: BasicTypeMarker, second: BasicTypeMarker): Boolean =
        simple(first).captured?.projection?.type == second

    /**
     * Assumes a CapturedConstructor, because captureFromType throws for anything else.
     */
    @JvmStatic
    fun getStatusFromConstructor(capturedType: CapturedMarker): CaptureState =
        (captureFromType(capturedType) as CapturedConstructor).status

    /**
     * A plain type test, the form of captureFromType that does not throw.
     */
    @JvmStatic
    fun isTypeConstructorForCapturedType(capturedType: CapturedMarker): Boolean = capturedType is CapturedConstructor

    /** One captured constructor for each projected (in, out or star) argument of [type]. */
    @JvmStatic
    fun createIntersection(context: TypeCheckContext, type: BasicTypeMarker): TypeCapture {
        val simple = simple(type)
        // E.g. Foo<String, out Number, *> gives two captured constructors, one for out Number and
        // one for the star; the invariant String is skipped.
        return TypeCapture(simple, simple.arguments.filter { it.isStar || it.projection != ProjectionKind.INVARIANT }
            .map { CapturedConstructor(it) })
    }

    /**
     * An empty list for a constructor that is not a classifier, so callers need no null check.
     */
    @JvmStatic
    fun getSupertypesOfConstructor(typeConstructor: ConstructorMarker): Collection<*> =
        classifier(typeConstructor)?.supertypes ?: emptyList<ResolvedType>()

    @JvmStatic
    fun clearCaptured(type: BoundedType) {
        // The captured link is removed from both bounds, so isDenotable and getLowerBound then
        // treat them as plain types.
        type.lowerBound.captured = null
        type.upperBound.captured = null
    }

    /** The captured argument's type without its nullability; a star gives Any. */
    @JvmStatic
    fun makeDefinitelyNotNull(capturedType: CapturedMarker): ResolvedType {
        // A star argument has no type, so it yields a non-null Any.
        val argumentType = (captureFromType(capturedType) as CapturedConstructor).projection.type
            ?: return ConcreteType(ClassifierConstructor.ANY)
        // E.g. a type captured from out String? gives String.
        return simple(argumentType).withNullable(false)
    }

    /** The argument's type as its alias expands it. */
    @JvmStatic
    fun getAbbreviatedType(argument: TypeArgument): ResolvedType {
        // A star argument has no type and fails here with IllegalStateException.
        val type = argument.type ?: throw IllegalStateException("Star projection has no type")
        // Only a concrete type's abbreviation is expanded; a flexible type, or an alias with no
        // expansion, comes back as the type itself.
        return (type as? ConcreteType)?.abbreviation?.expandedType ?: type
    }

    /**
     * The builder must already hold a type, and its projection is kept as it was given.
     */
    @JvmStatic
    fun getTypeArgumentFromBuilder(builder: ArgumentBuilder): TypeArgument =
        ProjectedType(builder.type ?: throw IllegalStateException("Type argument not built yet"), builder.projection)

    /** A type that can be written down: no error, captured or intersection type. */
    @JvmStatic
    fun isDenotable(type: BasicTypeMarker): Boolean {
        val simple = simple(type)
        // A flexible type is judged by its lower bound; a captured type gives false until
        // clearCaptured removes its link.
        return !simple.constructor.isError && !simple.constructor.isIntersection && simple.captured == null
    }

    /** A type captured from an `in` argument is bounded below by that argument's type. */
    @JvmStatic
    fun getLowerBound(type: BasicTypeMarker): ConcreteType {
        val simple = simple(type)
        val projection = simple.captured?.projection ?: return simple
        val bound = projection.type
        // E.g. a type captured from in String gives String, while one captured from out Number or
        // from a star stays as itself.
        return if (projection.projection == ProjectionKind.IN && bound != null) simple(bound) else simple
    }

    /** The type's parameters, each as an argument of its first bound (Any when it has none). */
    @JvmStatic
    fun getTypeParametersOf(type: BasicTypeMarker): ArgumentListMarker =
        ArgumentList(simple(type).constructor.parameters.map {
            // Only the first bound is used, and a parameter with no bounds becomes Any; the
            // argument keeps the parameter's declared variance.
            ProjectedType(it.upperBounds.firstOrNull() ?: ConcreteType(ClassifierConstructor.ANY), it.variance)
        })
}
