package lazyvalues

/** Gives a value each time it is asked, under the name the lazily made values use. */
typealias ValueProvider = inject.Provider<Any?>
