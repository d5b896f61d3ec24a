/*
 * Turns entries of a name resolver's string table into ClassId and Name values.
 */
package resolver

import metadata.NameResolver
import names.ClassId
import names.FqName
import names.Name

object NameResolverUtil {
    /**
     * The class named by entry [index]: the resolver writes it as "package/path/Outer.Inner", the
     * package's parts joined by slashes.
     */
    @JvmStatic
    fun getClassId(nameResolver: NameResolver, index: Int): ClassId {
        val qualified = nameResolver.getQualifiedClassName(index)
        // For example, "kotlin/collections/List.Entry" gives the package "kotlin.collections" and
        // the relative name "List.Entry". With no slash, the package is empty and the whole string
        // becomes the relative name.
        val packageName = qualified.substringBeforeLast('/', "").replace('/', '.')
        val relativeName = qualified.substringAfterLast('/')
        return ClassId(FqName(packageName), FqName(relativeName))
    }

    @JvmStatic
    fun getName(nameResolver: NameResolver, index: Int): Name = Name(nameResolver.getString(index))
}
