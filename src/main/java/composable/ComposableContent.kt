package composable

/** A composable block taking one argument: called with it, the composer and the changed flags. */
typealias ComposableContent = (Any?, Any?, Any?) -> Any?
