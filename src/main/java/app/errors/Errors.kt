package app.errors

/** Error helpers (throwing for impossible states, attaching suppressed errors): the built [errors.Errors]. */
typealias Errors = errors.Errors
