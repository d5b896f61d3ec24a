/*
 * Reads one element from a typed loop's iterator and returns the matching exception without
 * throwing it. The caller must know an element remains, or next's own exception propagates.
 */
package ui

/**
 * The failure for an element that a typed loop can't take: the next element is read, and a null
 * one gives a NullPointerException, any other a ClassCastException.
 */
object LayoutInflaterUtil {
    @JvmStatic
    fun failOnNext(iterator: Iterator<*>): Throwable =
        if (iterator.next() == null) NullPointerException() else ClassCastException()
}
