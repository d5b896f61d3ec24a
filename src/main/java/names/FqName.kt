package names

/** A fully qualified name: package and declaration names joined by dots. */
data class FqName(val asString: String) {
    fun child(name: Name) = FqName(if (asString.isEmpty()) name.identifier else "$asString.${name.identifier}")

    override fun toString() = asString
}
