/*
 * Models annotation arguments as value holders that compare by their concrete class and their
 * value.
 */
package app.constants

import app.annotations.AnnotationInfo
import app.names.ClassIdentifier
import app.names.Identifier

/** A constant argument of an annotation. */
abstract class ConstantValue(@JvmField val value: Any?) {
    /**
     * The exact runtime class must match, so a PlainConstant and an ArrayConstant holding equal
     * values are never equal.
     */
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass && (other as ConstantValue).value == value

    /**
     * A null value hashes to 0, consistent with equals treating two null values of one class as
     * equal.
     */
    override fun hashCode() = value?.hashCode() ?: 0

    /**
     * Prints the simple class name with the value, such as PlainConstant(5).
     */
    override fun toString() = "${javaClass.simpleName}($value)"
}

/** A plain value: a string, number, boolean or char. */
class PlainConstant(value: Any?) : ConstantValue(value)

/** An array of constants of the parameter's [type]. */
class ArrayConstant(value: List<Any?>, @JvmField val type: Any?) : ConstantValue(value)

/** A nested annotation. */
class AnnotationConstant(value: AnnotationInfo) : ConstantValue(value)

/** A class literal (Foo::class), by the class's id and its array dimensions. */
data class ClassLiteral(val classId: ClassIdentifier, val arrayDimensions: Int)

/**
 * Holds a class literal argument; two are equal when both the class id and the array dimensions
 * match.
 */
class ClassReferenceConstant(value: ClassLiteral) : ConstantValue(value)

/** An enum entry, by its class and its name. */
class EnumEntryConstant(classId: ClassIdentifier, name: Identifier) : ConstantValue(Pair(classId, name))
