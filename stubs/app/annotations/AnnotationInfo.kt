// Stand-in for Kotlin reflection's annotation descriptor (kotlin-reflect internals, under a
// project-side name): an annotation's class and its arguments by name.
package app.annotations

import app.names.ClassIdentifier

class AnnotationInfo(val classId: ClassIdentifier, val arguments: Map<Any?, Any?>)
