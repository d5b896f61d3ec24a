/*
 * Declares what a Java class model must expose.
 */
package app.java.structure

import names.FqName

/** A Java class as read from its class file or source; [fqName] is null for a local class. */
interface JavaClass {
    val fqName: FqName?
}
