/*
 * Lets callers read a declaration's fully qualified name without knowing its concrete type.
 */
package app.names

import names.FqName

/** Something that names a declaration by its fully qualified [fqName]. */
interface FqNameReference {
    val fqName: FqName
}
