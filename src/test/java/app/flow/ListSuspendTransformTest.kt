/*
 * Checks two kinds of ListSuspendTransform. The callback kind runs its held callback once when
 * invoked with a scope and a float. The kind built from two ints returns its list argument
 * unchanged and ignores the second argument.
 */
package app.flow

import app.ui.CallbackHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListSuspendTransformTest {
    @Test
    fun gestureEndRunsTheHeldCallbackAndListsPassThrough() {
        var runs = 0
        ListSuspendTransform(CallbackHolder { runs++ }, null).invoke(CoroutineScope(EmptyCoroutineContext), 120f, null)
        assertEquals(1, runs)
        val list = listOf("a", "b")
        assertEquals(list, ListSuspendTransform(3, 0, null).invoke(list, "ignored", null))
    }
}
