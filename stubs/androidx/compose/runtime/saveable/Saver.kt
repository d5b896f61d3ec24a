// Stand-in for androidx.compose.runtime.saveable.Saver and listSaver (Compose runtime saveable, an
// AAR): turns a value into a saveable form and back.
package androidx.compose.runtime.saveable

interface Saver<Original, Saveable : Any> {
    fun save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}

// A Saver whose saved form is the list that save returns.
fun <Original, Saveable> listSaver(
    save: (Original) -> List<Saveable>,
    restore: (List<Saveable>) -> Original?
): Saver<Original, Any> {
    val saveList = save
    val restoreList = restore
    return object : Saver<Original, Any> {
        /**
         * Compose saves an empty list as null, but here any list is returned as is.
         */
        override fun save(value: Original): Any? = saveList(value)

        @Suppress("UNCHECKED_CAST")
        override fun restore(value: Any): Original? = restoreList(value as List<Saveable>)
    }
}
