// Stand-in for Kotlin reflection's annotation argument constants (kotlin-reflect internals, under
// project-side names): a class literal (its class and array depth), an annotation, an array of
// values with its type, an enum entry and a class reference.
package app.constants

import app.annotations.AnnotationInfo
import app.names.ClassIdentifier
import app.names.Identifier

data class ClassLiteral(val classId: ClassIdentifier, val arrayDimensions: Int)

data class AnnotationConstant(val value: AnnotationInfo)

data class ArrayConstant(val values: List<Any?>, val type: Any?)

data class EnumEntryConstant(val enumClassId: ClassIdentifier, val entryName: Identifier)

data class ClassReferenceConstant(val value: ClassLiteral)
