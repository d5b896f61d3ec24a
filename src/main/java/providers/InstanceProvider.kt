package providers

/** Gives an instance each time it is asked, under the name the scheduler's providers use. */
typealias InstanceProvider = inject.Provider<Any?>
