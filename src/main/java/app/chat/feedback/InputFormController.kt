/*
 * A single-method callback, so a lambda can implement it, for confirmed input pairs.
 */
package app.chat.feedback

/** Told when the visitor confirms a pair of inputs of a form. */
fun interface InputFormController {
    fun onFieldsConfirmed(fields: InputFieldPair)
}
