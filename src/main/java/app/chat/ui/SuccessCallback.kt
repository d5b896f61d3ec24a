/*
 * As a fun interface, it can be given as a lambda.
 */
package app.chat.ui

/** Told whether the user went on with the text (true) or not. */
fun interface SuccessCallback {
    fun invoke(text: String?, isSuccess: Boolean)
}
