package app.annotations

import app.names.ClassIdentifier
import app.names.Identifier

/** An annotation read from a class file: its class and its arguments by name. */
data class AnnotationInfo(val classId: ClassIdentifier, val arguments: Map<Identifier, Any?>)
