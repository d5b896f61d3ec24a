/*
 * A plain, non-suspending single-method mapping interface usable as a lambda.
 */
package app.feed

/** Turns each value of a feed into the value handed on. */
fun interface FeedSource {
    fun map(value: Any?): Any?
}
