/*
 * Checks that join-request notifications from the deep link UI singleton reach the repository's
 * new, accepted and rejected flows, and that release stops them. The collectors start before init
 * on the immediate main dispatcher, and the main looper is idled before each check of what they
 * saw.
 */
package com.belrozo.videobox.deeplink

import android.os.Looper
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.ChatSessionManager

@RunWith(RobolectricTestRunner::class)
class DeepLinkRequestJoiningTest {

    @Test
    fun joinRequestsReachTheirFlowsWithTheRequestTime() {
        val repository = DeepLinkRequestJoiningRepositoryImpl(ChatSessionManager.getInstance())
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val seen = mutableListOf<String>()
        scope.launch { repository.newRequests().collect { seen += "new ${it.msgID} ${it.tm}" } }
        scope.launch { repository.acceptedRequests().collect { seen += "accepted ${it.msgID} ${it.tm} ${it.actionOwner.displayName}" } }
        scope.launch { repository.rejectedRequests().collect { seen += "rejected ${it.msgID} ${it.tm}" } }
        // init connects the repository to the UI singleton after all three collectors are in
        // place.
        repository.init()

        val ui = DeepLinkV2ManagerUI.getInstance()
        ui.Notify_JoinRequest(IMProtos.GroupCallBackInfo.newBuilder().setGroupID("g1").setMsgID("m1").setTm(100).build(), 15)
        // The answer carries the time of the request it answers, not its own.
        ui.Update_JoinRequest("r1", "g1", "m1", 999, 1000, true, false, 16, "ann@x", "Ann", 0)
        // This update differs from r1 by carrying 17 instead of 16 and lands in the rejected flow;
        // with no earlier request for m2, it keeps its own time 555.
        ui.Update_JoinRequest("r2", "g1", "m2", 555, 1000, true, false, 17, "bob@x", "Bob", 0)
        // An update without its sender is dropped.
        ui.Update_JoinRequest("r3", "g1", "m3", 1, 1, true, false, 16, null, "X", 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("new m1 100", "accepted m1 100 Ann", "rejected m2 555"), seen)

        repository.release()
        // After release, a new request no longer reaches the new-request flow, so the count stays
        // at three.
        ui.Notify_JoinRequest(IMProtos.GroupCallBackInfo.newBuilder().setMsgID("m4").build(), 15)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, seen.size)
        scope.cancel()
    }
}
