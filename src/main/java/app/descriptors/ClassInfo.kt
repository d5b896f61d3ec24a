package app.descriptors

import app.names.ClassIdentifier
import app.parameters.TypedParameter

/** An annotation class: its id and the parameters of its constructor. */
class ClassInfo(@JvmField val classId: ClassIdentifier, @JvmField val parameters: List<TypedParameter>)
