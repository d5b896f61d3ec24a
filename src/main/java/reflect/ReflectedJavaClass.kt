/*
 * Gives a loaded class's names in the form the Kotlin compiler uses.
 */
package reflect

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/** A loaded Java class as the class resolver reads it: its qualified name and its short name. */
class ReflectedJavaClass(@JvmField val klass: Class<*>) {
    /** The qualified name with nested classes dotted (Outer.Inner). */
    fun fqName(): FqName = FqName(klass.name.replace('$', '.'))

    /**
     * simpleName has no outer-class part, so Outer$Inner gives Inner.
     */
    fun shortName(): Name = Name.identifier(klass.simpleName)
}
