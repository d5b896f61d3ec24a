/*
 * Checks that a DeepLinkV2Manager built on handle 0 does nothing and returns empty or false
 * answers, and that DeepLinkV2ManagerUI delivers join replies to each listener once while it stays
 * registered.
 */
package com.belrozo.videobox.ptapp.mm

import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkV2ManagerTest {
    @Test
    fun unboundManagerSendsNothingAndRepliesReachListenersUntilRemoved() {
        // With handle 0, decodeLink gives an empty string and both checks give false.
        val manager = DeepLinkV2Manager(0)
        manager.followLink("https://example.invalid/j/1")
        assertEquals("", manager.decodeLink("https://example.invalid/j/1"))
        assertFalse(manager.isExternalInviteLink("https://example.invalid/j/1"))
        assertFalse(manager.isZoomLink("https://example.invalid/j/1"))

        val results = ArrayList<String>()
        val listener = object : DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener() {
            override fun onJoinRequestCallback(requestId: String?, result: Int) {
                results += "$requestId=$result"
                // Removing itself inside its own callback means the later r2 reply never reaches
                // it.
                DeepLinkV2ManagerUI.getInstance().removeListener(this)
            }
        }
        DeepLinkV2ManagerUI.getInstance().addListener(listener)
        // Adding the same listener twice still yields one delivery of r1, so duplicates are held
        // once.
        DeepLinkV2ManagerUI.getInstance().addListener(listener)
        DeepLinkV2ManagerUI.getInstance().onJoinRequestCallback("r1", 0)
        DeepLinkV2ManagerUI.getInstance().onJoinRequestCallback("r2", 1)
        assertEquals(listOf("r1=0"), results)
    }
}
