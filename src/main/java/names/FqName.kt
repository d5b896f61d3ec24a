/*
 * child skips the dot at the root (root then b gives b; a then b gives a.b), and the root's parent
 * is the root.
 */
package names

/** A fully qualified name: package and declaration names joined by dots; the root is empty. */
data class FqName(private val name: String) {
    fun child(name: Name) = FqName(if (this.name.isEmpty()) name.identifier else "${this.name}.${name.identifier}")

    fun asString() = name

    fun isRoot() = name.isEmpty()

    override fun toString() = name

    /** The name without its last part; the root for a one-part name. */
    fun parent(): FqName = FqName(name.substringBeforeLast('.', ""))
}
