/*
 * NotifyUpdateAdapter calls its UpdateNotifier once for every onComplete, with no guard against
 * repeats, and it compares equal and hashes equal only by the notifier it wraps.
 */
package app.preferences2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class NotifyUpdateAdapterTest {

    @Test
    fun completionNotifiesAndAdaptersOfOneNotifierAreEqual() {
        var updates = 0
        val notifier = UpdateNotifier { updates++ }
        val adapter = NotifyUpdateAdapter(notifier)
        adapter.onComplete()
        adapter.onComplete()
        assertEquals(2, updates)
        assertEquals(NotifyUpdateAdapter(notifier), adapter)
        assertEquals(NotifyUpdateAdapter(notifier).hashCode(), adapter.hashCode())
        // A new lambda is a different notifier, so the adapter built on it is not equal.
        assertNotEquals(NotifyUpdateAdapter(UpdateNotifier { }), adapter)
    }
}
