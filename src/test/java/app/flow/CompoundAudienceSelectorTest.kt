/*
 * Checks that the kind-2 selector rejects only the local owner, and accepts a null owner.
 */
package app.flow

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompoundAudienceSelectorTest {
    @Test
    fun onlyTheLocalOwnerIsLeftOut() {
        val selector = CompoundAudienceSelector(2, null)
        assertEquals(false, selector.invoke(CheckableOwnerA.LOCAL, null))
        assertEquals(true, selector.invoke(null, null))
    }
}
