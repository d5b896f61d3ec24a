// Stand-in for Kotlin reflection's annotation parameter lookup (kotlin-reflect internals, under a
// project-side name): the annotation class's parameter of that name, or null.
package app.reflect.lookup

import app.descriptors.ClassInfo
import app.names.Identifier

object ParameterLookup {
    @JvmStatic
    fun findParameter(name: Identifier, annotationClass: ClassInfo): Any? = annotationClass.parameters.firstOrNull { it.name == name }
}
