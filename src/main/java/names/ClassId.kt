/*
 * The two accessors return the private fields, and equality compares both parts.
 */
package names

/** Names a class: its package and its name relative to the package (outer classes dotted). */
data class ClassId(private val packageName: FqName, private val relativeName: FqName) {
    fun packageFqName() = packageName

    fun relativeClassName() = relativeName
}
