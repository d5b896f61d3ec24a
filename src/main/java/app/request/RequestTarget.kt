/*
 * Nothing here runs the validator or calls the listener; the class only holds them and the last
 * result.
 */
package app.request

/**
 * A field whose text is checked after each edit: [validator] gives the result of a text (null for
 * none), kept in [validationResult], and [onValidationChanged], when set, is told of it.
 */
class RequestTarget(val validator: (String?) -> Any?) {
    var validationResult: Any? = null
    var onValidationChanged: ((Any?) -> Unit)? = null
}
