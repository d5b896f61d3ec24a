/*
 * Tests two small adapters without Android. FunctionObserver and MMSessionFilesFunctionObserver
 * are equal and hash alike when they wrap the same function, and they forward onChanged to it.
 * ReminderActionComparator orders ActionMenuItem by code.
 */
package com.belrozo.videobox.view.mm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import us.zoom.proguard.ActionMenuItem

class ObserverAdaptersTest {

    @Test
    fun observersOfOneFunctionAreOneObserver() {
        val seen = mutableListOf<Any?>()
        val function: (Any?) -> Unit = { seen.add(it) }
        val first = FunctionObserver(function)
        assertEquals(first, FunctionObserver(function))
        // Equality holds across the two classes and depends only on the wrapped function.
        assertEquals(first, MMSessionFilesFunctionObserver(function))
        assertEquals(first.hashCode(), MMSessionFilesFunctionObserver(function).hashCode())
        // A different lambda, even an empty one, is a different observer.
        assertNotEquals(first, FunctionObserver { })
        first.onChanged("a")
        MMSessionFilesFunctionObserver(function).onChanged(2)
        assertEquals(listOf<Any?>("a", 2), seen)
    }

    @Test
    fun reminderActionsAreListedByTheirCode() {
        val items = listOf(ActionMenuItem(3, "c"), ActionMenuItem(1, "a"), ActionMenuItem(2, "b"))
        // Codes 3, 1, 2 sort to 1, 2, 3, giving labels a, b, c.
        assertEquals(listOf("a", "b", "c"), items.sortedWith { x, y -> ReminderActionComparator(x, y) }.map { it.label })
    }
}
