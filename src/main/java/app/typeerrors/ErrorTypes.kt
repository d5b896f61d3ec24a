/*
 * Builds error placeholders flagged isError, so TypeHelpers.isError reports them.
 */
package app.typeerrors

import app.types.ClassifierConstructor
import app.types.ConcreteType

/** Why a type could not be resolved. */
enum class ErrorKind(val text: String) {
    INTERSECTION_OF_ERROR_TYPES("Intersection of error types %s")
}

/**
 * INTERSECTION_OF_ERROR_TYPES with detail {A & B} names the constructor [Error type: Intersection
 * of error types {A & B}].
 */
object ErrorTypes {
    /** An error type whose name tells the [kind] and its [detail]. */
    @JvmStatic
    fun create(kind: ErrorKind, detail: String): ConcreteType =
        ConcreteType(ClassifierConstructor("[Error type: " + String.format(kind.text, detail) + "]", isError = true))
}
