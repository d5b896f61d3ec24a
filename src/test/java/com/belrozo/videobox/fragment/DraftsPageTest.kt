package com.belrozo.videobox.fragment

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.deeplink.DeepLinkViewModel
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr
import com.belrozo.videobox.ptapp.mm.DraftSyncAdapter
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.proguard.ChatSessionManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** The drafts page, opened through MMDraftsFragment.launch on a phone. */
@RunWith(RobolectricTestRunner::class)
class DraftsPageTest {

    private class NativeDrafts : DraftMessageMgr(1) {
        var asked = 0
        override fun getSessionMessageDrafts(scheduledIds: String?) = "drafts".also { asked++ }
        override fun getMessageDraft(sessionId: String) = "one-$sessionId"
        override fun getLimitCount() = 50
    }

    private val drafts = NativeDrafts()

    init {
        ChatSessionManager.getInstance().zoomMessenger = object : ZoomMessenger(0) {
            override fun getDraftMessageMgr() = drafts
        }.apply { ZoomBuddy("ann@x", "Ann").let { addBuddy(it); addSession(ZoomChatSession(it.jid, it)) } }
    }

    @After
    fun signOut() {
        DraftSyncAdapter.ReleaseIfInitialized(ChatSessionManager.getInstance())
        ChatSessionManager.getInstance().zoomMessenger = null
        DraftSyncAdapter.getInstance().removeAllDrafts()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openPage(): SimpleActivity {
        val from = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        MMDraftsFragment.launch(from, from.supportFragmentManager)
        return Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun theDraftsOfKnownChatsAreListed() {
        val page = openPage()
        idle(1100)
        // A draft of a chat the messenger doesn't know is left out.
        DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("drafts", null, ZMsgProtos.DraftItemInfoList.newBuilder().apply {
            listOf("ann@x", "zed@x").forEach {
                addDraftItem(ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-$it").setSessionId(it).setDraft("hi $it").setLastEditingTime(1).build())
            }
        }.build().toByteArray())
        idle(200)
        assertEquals(1, page.findViewById<RecyclerView>(R.id.draft_recyclerview).adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_draft_layout).visibility)

        // Pulling the list down from its top asks the native draft manager for the drafts again.
        val asked = drafts.asked
        val pull = page.findViewById<SwipeRefreshLayout>(R.id.draft_swipe_refresh_layout)
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)
            .forEach { (action, y) -> pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0)) }
        idle(1100)
        assertEquals(asked + 1, drafts.asked)
    }

    @Test
    fun aDraftChangedElsewhereReloadsTheList() {
        openPage()
        DraftSyncAdapter.getInstance().apply { inject(ChatSessionManager.getInstance()); InitIfNotInitialized() }
        idle(1100)
        val asked = drafts.asked
        // The native layer reports a changed draft; the sync adapter fetches it and tells the page, which reloads.
        DraftMessageMgrUI.getInstance().onSyncDraft(ZMsgProtos.DraftCallbackInfo(3, "d-ann@x").toByteArray(), "ann@x", null)
        DraftMessageMgrUI.getInstance().onGetMessageDraft("one-d-ann@x",
            ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-ann@x").setSessionId("ann@x").setDraft("hi").build().toByteArray())
        idle(1100)
        assertEquals(asked + 1, drafts.asked)
    }

    @Test
    fun aLinkTheMessengerCantFollowIsToldAsBroken() {
        val page = openPage()
        ViewModelProvider(page)[DeepLinkViewModel::class.java].handleDeepLink("https://example.invalid/x")
        idle(10)
        assertEquals(page.getString(R.string.zm_deeplink_error_wrong_url_314719),
            shadowOf(ShadowDialog.getLatestDialog() as android.app.AlertDialog).message.toString())
    }
}
