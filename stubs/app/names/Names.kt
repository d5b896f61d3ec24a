// Stand-in for Kotlin reflection's names (kotlin-reflect internals, under project-side names): a
// plain name and a class's id (its package and relative name, joined by '/').
package app.names

data class Identifier(private val name: String) {
    fun asString(): String = name
}

data class ClassIdentifier(val packageName: String, val relativeName: String) {
    fun asString(): String = if (packageName.isEmpty()) relativeName else packageName.replace('.', '/') + "/" + relativeName
}
