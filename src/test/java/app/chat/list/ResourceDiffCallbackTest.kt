/*
 * Builds ResourceDiffCallback over an old and a new list, each holding an article entry and then a
 * ResourceLink, and checks identity, content equality and the payload it reports at each position.
 */
package app.chat.list

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resourcelist.ResourceLink

/** The knowledge base list's diff: a changed view count alone is refreshed through its payload. */
@RunWith(RobolectricTestRunner::class)
class ResourceDiffCallbackTest {
    @Test
    fun onlyAViewCountChangeGivesTheViewsCountPayload() {
        // The article keeps its id and title while its Stats count goes from 3 to 5, so the count
        // is its only change.
        val old = listOf(SalesIQResource.Data("a1", "Refunds", SalesIQResource.Stats(3)), ResourceLink("c1", "Billing", 1, 0))
        val new = listOf(SalesIQResource.Data("a1", "Refunds", SalesIQResource.Stats(5)), ResourceLink("c1", "Billing", 2, 0))
        val diff = ResourceDiffCallback(old, new)
        assertTrue(diff.areItemsTheSame(0, 0))
        assertFalse(diff.areContentsTheSame(0, 0))
        assertEquals(listOf(ResourceCountMetric.ViewsCount), diff.getChangePayload(0, 0))
        // The link changed too but yields no payload, so it is rebound in full.
        assertFalse(diff.areContentsTheSame(1, 1))
        assertNull(diff.getChangePayload(1, 1))
        // Reversing the new list pairs the article with the link, which are not the same item.
        assertFalse(ResourceDiffCallback(old, new.reversed()).areItemsTheSame(0, 0))

        // With the title changed as well, the count is no longer the only change, and no payload
        // is given.
        val retitled = ResourceDiffCallback(old, listOf(SalesIQResource.Data("a1", "Returns", SalesIQResource.Stats(5))))
        assertNull(retitled.getChangePayload(0, 0))
    }
}
