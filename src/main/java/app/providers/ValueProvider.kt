package app.providers

/** Gives its value each time it is invoked. */
typealias ValueProvider = () -> Any?
