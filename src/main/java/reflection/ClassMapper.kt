/*
 * Maps a class descriptor to its loaded Java class by trying variants of its name.
 */
package reflection

import descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils

/** Finds the Java class of a class descriptor. */
object ClassMapper {
    /**
     * The class named by the descriptor's fully qualified name; nested classes are tried with '$'
     * for the dots that end their outer classes' names. Null when no such class is loaded.
     */
    @JvmStatic
    fun javaClassOf(descriptor: ClassDescriptor): Class<*>? {
        var name = DescriptorUtils.getFqName(descriptor).asString()
        while (true) {
            try {
                // initialize is false, so the static initializers of a class found here don't run;
                // the loader is this object's own.
                return Class.forName(name, false, ClassMapper::class.java.classLoader)
            } catch (e: ClassNotFoundException) {
                val dot = name.lastIndexOf('.')
                if (dot < 0) return null
                // For example, a.b.Outer.Inner fails and then a.b.Outer$Inner is tried. Each
                // failure turns one more dot into '$', from right to left, until no dot remains.
                name = name.substring(0, dot) + "$" + name.substring(dot + 1)
            }
        }
    }
}
