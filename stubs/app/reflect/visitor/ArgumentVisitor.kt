// Stand-in for Kotlin reflection's annotation argument visitors (kotlin-reflect internals, under
// project-side names): what reads an annotation's arguments (by name) and what reads the elements
// of one array argument.
package app.reflect.visitor

import app.constants.ClassLiteral
import app.names.ClassIdentifier
import app.names.Identifier

interface ArgumentVisitor {
    fun visit(name: Identifier?, value: Any?)

    fun visitEnd()
}

interface ArrayArgumentVisitor {
    fun visit(value: Any?)

    fun visitEnum(enumClassId: ClassIdentifier, enumEntryName: Identifier)

    fun visitClassLiteral(value: ClassLiteral)

    fun visitAnnotation(classId: ClassIdentifier): ArgumentVisitor

    fun visitEnd()
}
