/*
 * Checks that ZmObservableList notifies its observers only of calls that actually change its
 * contents, with one size event after each change. Recorder turns every callback into a string, so
 * the whole sequence can be compared in one assertion. The test registers the observer, changes
 * the list, unregisters it and then clears the list, in that order.
 */
package com.belrozo.videobox.util

import org.junit.Assert.assertEquals
import org.junit.Test
import us.zoom.proguard.ListObserver

class ZmObservableListTest {
    /**
     * Logs each callback as a readable string, in the order the callbacks arrive.
     */
    private class Recorder : ListObserver<String> {
        val events = ArrayList<String>()
        override fun onAdded(element: String) { events += "add $element" }
        override fun onAdded(elements: Collection<String>) { events += "addAll $elements" }
        override fun onRemoved(element: String) { events += "remove $element" }
        override fun onRemoved(elements: Collection<String>) { events += "removeAll $elements" }
        override fun onClear() { events += "clear" }
        override fun onSizeChanged() { events += "size" }
    }

    @Test
    fun observersHearOnlyRealChanges() {
        val list = ZmObservableList<String>()
        val recorder = Recorder()
        list.addObserver(recorder)
        // Registering the same observer a second time must not double its events, because each
        // event appears only once in the expected list.
        list.addObserver(recorder)
        list.add("a")
        list.addAll(listOf("b", "c", "d"))
        // The empty addAll and the removal of the absent "x" add no events. removeAll reports only
        // "b", the one element it removed, and retainAll is reported as a removeAll of "c" and
        // "d".
        list.addAll(emptyList())
        list.remove("x")
        list.removeAll(listOf("b", "x"))
        list.retainAll(listOf("a"))
        list.removeObserver(recorder)
        // The observer is gone by now, so no "clear" event is recorded, but the list is still
        // emptied.
        list.clear()
        assertEquals(
            listOf("add a", "size", "addAll [b, c, d]", "size", "removeAll [b]", "size", "removeAll [c, d]", "size"),
            recorder.events
        )
        assertEquals(0, list.size)
    }
}
