package app.parameters

import app.names.Identifier

/** A parameter of an annotation class: its name and its type. */
data class TypedParameter(val name: Identifier, val type: Any?)
