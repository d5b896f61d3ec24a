/*
 * Checks that BillingClientImpl does its work on threads made by BillingThreadFactory. Against the
 * test environment, a purchases query answers OK with an empty list and a billing flow answers
 * billing unavailable. A purchase granted for testing then shows up in the next query. Replies go
 * into a blocking queue polled with a timeout, because the callbacks arrive on another thread.
 */
package app.billing

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BillingClientTest {

    @Test
    fun clientWorksOnNumberedBillingThreadsAndAnswersUnpaid() {
        val updates = LinkedBlockingQueue<Triple<BillingResult, List<*>?, String>>()
        val client = BillingClientImpl(RuntimeEnvironment.getApplication()) { result, purchases ->
            updates.add(Triple(result, purchases, Thread.currentThread().name))
        }
        client.queryPurchases { result, purchases -> updates.add(Triple(result, purchases, Thread.currentThread().name)) }
        val query = updates.poll(5, TimeUnit.SECONDS)!!
        assertEquals(BillingResult.OK, query.first.responseCode)
        assertTrue(query.second!!.isEmpty())
        // The query ran on the first thread the client's factory made, numbered 1.
        assertEquals("PlayBillingLibrary-1", query.third)

        client.launchBillingFlow("premium")
        val flow = updates.poll(5, TimeUnit.SECONDS)!!
        assertEquals(BillingResult.BILLING_UNAVAILABLE, flow.first.responseCode)
        // The billing-unavailable reply carries no purchase list.
        assertNull(flow.second)

        client.grantPurchaseForTest("premium")
        client.queryPurchases { result, purchases -> updates.add(Triple(result, purchases, "")) }
        // After the grant, the query lists exactly the granted product.
        assertEquals(listOf("premium"), updates.poll(5, TimeUnit.SECONDS)!!.second)
    }

    @Test
    fun threadNamesCountUpPerFactory() {
        // A new factory starts numbering at 1 and adds one for each thread it makes.
        val factory = BillingThreadFactory(null)
        assertEquals("PlayBillingLibrary-1", factory.newThread {}.name)
        assertEquals("PlayBillingLibrary-2", factory.newThread {}.name)
    }
}
