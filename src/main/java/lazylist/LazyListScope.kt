package lazylist

/** Where a lazy list's items are declared. */
interface LazyListScope {
    /**
     * Declares [count] items: [key] and [contentType] of each by index, and [itemContent] that
     * composes one (item scope, index, composer, changed).
     */
    fun items(count: Int, key: ((Int) -> Any?)?, contentType: (Int) -> Any?, itemContent: Function4<Any?, Any?, Any?, Any?, Any?>)
}
