/*
 * As a fun interface, a lambda from Any? to Any? can implement it.
 */
package converters

/** Turns a response body into a value. */
fun interface ResponseConverter {
    fun convert(value: Any?): Any?
}
