/*
 * Each element arrives through the call for its kind; a nested annotation's arguments go to the
 * visitor that visitAnnotation returns, not to this one.
 */
package app.reflect.visitor

import app.constants.ClassLiteral
import app.names.ClassIdentifier
import app.names.Identifier

/** Reads the elements of an array argument, one by one, then its end. */
interface ArrayArgumentVisitor {
    fun visit(value: Any?)

    fun visitEnum(enumClassId: ClassIdentifier, enumEntryName: Identifier)

    fun visitClassLiteral(value: ClassLiteral)

    fun visitAnnotation(classId: ClassIdentifier): ArgumentVisitor

    fun visitEnd()
}
