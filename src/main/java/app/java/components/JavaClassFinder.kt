/*
 * Finds a package by scanning a fixed list of Java classes for those whose fully qualified name
 * sits directly in it.
 */
package app.java.components

import app.java.structure.JavaClass
import names.FqName

/** Finds Java packages by name among the [classes] it knows. */
class JavaClassFinder(private val classes: List<JavaClass>) {
    /** The package named [fqName], or null when no known class is in it. */
    fun findPackage(fqName: FqName): JavaPackage? {
        val inPackage = classes.filter { cls ->
            val name = cls.fqName?.asString() ?: return@filter false
            // For a.b.C the package is a.b, so classes of sub-packages such as a.b.c are not
            // included.
            name.substringBeforeLast('.', "") == fqName.asString()
        }
        // An empty match gives null rather than an empty package.
        return if (inPackage.isEmpty()) null else JavaPackage(fqName, inPackage)
    }
}

/** A Java package and its classes. */
data class JavaPackage(val fqName: FqName, val classes: List<JavaClass>)
