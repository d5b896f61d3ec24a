/*
 * Classes are resolved in steps. The provider lists the fragments for a fully qualified package
 * name, and each fragment's resolver maps a short name and reflected Java class to a descriptor,
 * or to null.
 */
package packages

import descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import reflect.ReflectedJavaClass

/** Gives the fragments that declare a package's classes. */
fun interface PackageProvider {
    fun fragments(fqName: FqName): List<PackageFragment>
}

/** Part of a package, with what resolves its classes. */
class PackageFragment(@JvmField val fqName: FqName, @JvmField val context: FragmentContext)

class FragmentContext(@JvmField val classResolver: FragmentClassResolver)

/** Finds the descriptor of a top-level class of a fragment by its short name. */
fun interface FragmentClassResolver {
    fun resolve(name: Name, javaClass: ReflectedJavaClass): ClassDescriptor?
}
