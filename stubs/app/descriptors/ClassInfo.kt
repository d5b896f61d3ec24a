// Stand-in for Kotlin reflection's class descriptor (kotlin-reflect internals, under a project-side
// name): an annotation class's constructor parameters, and whether it is the container of a
// repeatable annotation.
package app.descriptors

import app.names.ClassIdentifier
import app.parameters.TypedParameter

class ClassInfo(val classId: ClassIdentifier, val parameters: List<TypedParameter>, val isRepeatableContainer: Boolean)
