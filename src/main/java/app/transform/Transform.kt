/*
 * Every apply returns value unchanged, including null, and ignores current.
 */
package app.transform

/** Makes a holder's new value: replaces whatever it holds with [value]. */
class Transform(val value: Any?) {
    fun apply(current: Any?): Any? = value
}
