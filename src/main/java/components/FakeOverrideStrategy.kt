/*
 * Two interfaces: a strategy for the members a class inherits, which exposes the reporter told
 * about members whose visibility cannot be inferred.
 */
package components

import declarations.CallableMemberDescriptor

/** Decides the members a class inherits; its [errorReporter] hears what cannot be decided. */
interface FakeOverrideStrategy {
    val errorReporter: ErrorReporter
}

/** Hears the errors found while reading declarations. */
interface ErrorReporter {
    fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor)
}
