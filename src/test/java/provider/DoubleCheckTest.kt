/*
 * Checks that DoubleCheck calls a Provider's get once and serves the cached value afterwards, and
 * that wrapping an already scoped provider returns that same object rather than a second cache. It
 * also checks that a re-entrant get yielding a different value is an IllegalStateException, and
 * that InstanceFactory throws NullPointerException on null.
 */
package provider

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class DoubleCheckTest {
    /**
     * calls counts every get that reaches the delegate, so the test can tell a cached value from a
     * repeated creation.
     */
    private class Counting(val make: () -> Any) : Provider {
        var calls = 0
        override fun get(): Any { calls++; return make() }
    }

    @Test
    fun theDelegateRunsOnceAndWrappingTwiceKeepsOneCache() {
        val delegate = Counting { Any() }
        val scoped = DoubleCheck.of(delegate)
        assertSame(scoped.get(), scoped.get())
        assertEquals(1, delegate.calls)
        assertSame(scoped, DoubleCheck.of(scoped))
    }

    @Test
    fun aRecursiveGetThatGivesAnotherValueIsACircularDependency() {
        lateinit var scoped: Provider
        var depth = 0
        // The outer get re-enters scoped.get() while depth is 0. The inner call (depth 1) returns
        // one new Any, then the outer returns a second one, so one scope sees two different values
        // and throws.
        scoped = DoubleCheck.of(Counting { if (depth++ == 0) { scoped.get(); Any() } else Any() })
        assertThrows(IllegalStateException::class.java) { scoped.get() }
    }

    @Test
    fun anInstanceFactoryRefusesNull() {
        assertThrows(NullPointerException::class.java) { InstanceFactory.ofInstance(null) }
        assertEquals("x", InstanceFactory.ofInstance("x").get())
    }
}
