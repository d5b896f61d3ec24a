package providers

/** Gives the object it provides each time it is invoked. */
typealias Provider = () -> Any?
