/*
 * Checks the suspending frames that pass knowledge base results to listeners.
 * ResourcesPageCoroutine cuts the list to the page size and says whether more items follow.
 * ResourcesFailureCoroutine and ListFailureCoroutine hand on the error's code string as an Int.
 * Each listener call is recorded in told as a pair, so one list shows what was reported and in
 * what order.
 */
package app.chat.sync2

import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener
import com.zohosalesiq.plugin.d_2
import errors.SalesIQError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test

/** The knowledge base's answers as its callback frames hand them to the app's listeners. */
class ResourceCallbacksTest {
    private val told = mutableListOf<Any?>()

    /**
     * Records resources with the more-data flag, and failures as code with message.
     */
    private val listener = object : ResourcesListener {
        override fun onSuccess(resources: List<*>, moreDataAvailable: Boolean) {
            told.add(resources to moreDataAvailable)
        }

        override fun onFailure(code: Int, message: String?) {
            told.add(code to message)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(frame: Any) = runBlocking {
        withContext(Dispatchers.Unconfined, frame as suspend CoroutineScope.() -> Any?)
    }

    @Test
    fun aPageHoldsAtMostItsSizeAndSaysWhetherMoreFollow() {
        // Trace: three items with a page size of 2 give [a, b] and true; two items give [a, b] and
        // false.
        run(ResourcesPageCoroutine(listener, listOf("a", "b", "c"), 2, null))
        run(ResourcesPageCoroutine(listener, listOf("a", "b"), 2, null))
        assertEquals(listOf(listOf("a", "b") to true, listOf("a", "b") to false), told)
    }

    @Test
    fun failuresGiveTheCodeAsANumberAndNoneToAMissingListener() {
        run(ResourcesFailureCoroutine(listener, SalesIQError("1404", "no such resource"), null))
        // With a null listener nothing is recorded, which is why told holds only two pairs.
        run(ResourcesFailureCoroutine(null, SalesIQError("1404", "no such resource"), null))
        run(ListFailureCoroutine(object : d_2 {
            override fun onSuccess(list: List<*>?) = Unit
            override fun onFailure(code: Int, message: String?) {
                told.add(code to message)
            }
        }, SalesIQError("not a code", null), null))
        assertEquals(listOf(1404 to "no such resource", -1 to null), told)
    }
}
