/*
 * Scans the class's parameters in order; the first with an equal name wins, and none gives null.
 */
package app.reflect.lookup

import app.descriptors.ClassInfo
import app.names.Identifier

object ParameterLookup {
    /** The constructor parameter of [annotationClass] named [name], or null. */
    @JvmStatic
    fun findParameter(name: Identifier, annotationClass: ClassInfo): Any? =
        annotationClass.parameters.firstOrNull { it.name == name }
}
