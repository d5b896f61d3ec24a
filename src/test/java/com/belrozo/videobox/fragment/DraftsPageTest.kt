/*
 * Opens the drafts page from a host activity under Robolectric and checks its list, pull to
 * refresh, sync reloads, deep link handling, join notices and the schedule, send and delete
 * actions of the long-press menu. NativeDrafts hands out request ids and records what was
 * scheduled and erased. The tests then answer those ids through DraftMessageMgrUI, as the native
 * side would. The messenger lives in the ChatSessionManager singleton, so the constructor installs
 * one with a single contact and chat, and the @After step resets every shared singleton. Time
 * passes only as the tests advance the main looper.
 */
package com.belrozo.videobox.fragment

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.deeplink.DeepLinkViewHelper
import com.belrozo.videobox.deeplink.DeepLinkViewModel
import com.belrozo.videobox.ptapp.DeepLinkV2ManagerUI
import com.belrozo.videobox.ptapp.DraftMessageMgrUI
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.DeepLinkV2Manager
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr
import com.belrozo.videobox.ptapp.mm.DraftSyncAdapter
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.mm.IMWelcomeToZoomShareLinkFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import us.zoom.proguard.ChatSessionManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** The drafts page, opened through MMDraftsFragment.launch on a phone. */
@RunWith(RobolectricTestRunner::class)
class DraftsPageTest {

    /**
     * Each request method returns a fixed id (drafts, or one- or active- plus its argument) that
     * the tests reuse when answering; both draft counts drop to 0 once a chat's drafts are erased.
     */
    private class NativeDrafts : DraftMessageMgr(1) {
        /**
         * Counts the requests for the drafts list, so the refresh tests can check that exactly one
         * more was made.
         */
        var asked = 0
        val scheduled = mutableListOf<String?>()
        val erased = mutableListOf<String?>()
        override fun getSessionMessageDrafts(scheduledIds: String?) = "drafts".also { asked++ }
        override fun getMessageDraft(sessionId: String) = "one-$sessionId"
        override fun getLimitCount() = 50
        override fun scheduleDraft(scheduledId: String?, scheduledTime: Long) { scheduled += scheduledId }
        override fun setActiveDraft(sessionId: String) {}
        override fun getActiveDraft(sessionId: String, requestId: String?) = "active-$sessionId"
        override fun eraseMessageDrafts(sessionId: String?) { erased += sessionId }
        override fun getOnlyDraftCount(sessionId: String?) = if (sessionId in erased) 0 else 1
        override fun getDraftCount() = 1 - erased.size
    }

    private val drafts = NativeDrafts()

    init {
        // The messenger returns NativeDrafts as its draft manager and knows only Ann's contact and
        // her one-to-one chat, so drafts of any other chat have no chat to belong to.
        ChatSessionManager.getInstance().zoomMessenger = object : ZoomMessenger(0) {
            override fun getDraftMessageMgr() = drafts
        }.apply { ZoomBuddy("ann@x", "Ann").let { addBuddy(it); addSession(ZoomChatSession(it.jid, it)) } }
    }

    @After
    fun signOut() {
        // These singletons outlive the test, so each is reset before the next test's constructor
        // installs a new messenger.
        DraftSyncAdapter.ReleaseIfInitialized(ChatSessionManager.getInstance())
        ChatSessionManager.getInstance().zoomMessenger = null
        DraftSyncAdapter.getInstance().removeAllDrafts()
        DeepLinkViewHelper.release()
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then, including delayed
     * posts.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openPage(): SimpleActivity {
        val from = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        // launch starts a new activity instead of adding a fragment here, so the page is built
        // from the intent the host started.
        MMDraftsFragment.launch(from, from.supportFragmentManager)
        return Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    /** The native draft manager answers the page's request for the drafts with those of these chats. */
    private fun answerDrafts(vararg sessionIds: String) {
        // The request id drafts matches what getSessionMessageDrafts returned, and each chat gets
        // one draft whose id is d- plus the chat id.
        DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts("drafts", null, ZMsgProtos.DraftItemInfoList.newBuilder().apply {
            sessionIds.forEach {
                addDraftItem(ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-$it").setSessionId(it).setDraft("hi $it").setLastEditingTime(1).build())
            }
        }.build().toByteArray())
        idle(200)
    }

    /**
     * Opens the drafts page on ann@x's one draft, long-presses it and picks an entry of its menu: Edit, Schedule, Send,
     * Delete.
     */
    private fun pickOnAnnsDraft(position: Int): SimpleActivity {
        ChatSessionManager.getInstance().zoomMessenger!!.isDraftsMessagesTabEnabled = true
        val page = openPage()
        idle(1100)
        answerDrafts("ann@x")
        // A long press on the first row opens the menu as a dialog; its list is searched for below
        // because it sits somewhere inside the dialog's window views.
        page.findViewById<RecyclerView>(R.id.draft_recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle(10)
        // position picks the menu entry in the order listed above, so 0 is Edit, 1 Schedule, 2
        // Send and 3 Delete.
        ShadowDialog.getLatestDialog().window!!.decorView.listView()!!.performItemClick(null, position, position.toLong())
        idle(10)
        return page
    }

    /**
     * Depth-first search for the first ListView at or below this view; it returns null when there
     * is none.
     */
    private fun View.listView(): ListView? =
        this as? ListView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).listView() } }

    @Test
    fun theDraftsOfKnownChatsAreListed() {
        val page = openPage()
        idle(1100)
        // A draft of a chat the messenger doesn't know is left out.
        answerDrafts("ann@x", "zed@x")
        // Only Ann's draft is shown, so the adapter holds one row and the empty layout is hidden.
        assertEquals(1, page.findViewById<RecyclerView>(R.id.draft_recyclerview).adapter!!.itemCount)
        assertEquals(View.GONE, page.findViewById<View>(R.id.empty_draft_layout).visibility)

        // Pulling the list down from its top asks the native draft manager for the drafts again.
        val asked = drafts.asked
        val pull = page.findViewById<SwipeRefreshLayout>(R.id.draft_swipe_refresh_layout)
        // A press near the top, two moves down to 400 and a release make a drag long enough to
        // start the refresh.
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
        // The request id is one- plus Ann's draft id, which the sync adapter asked for after the
        // sync notice.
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

    @Test
    fun anInviteLinkOpensTheWelcomePageAndAnotherLinkAsksToJoin() {
        // Only links containing /invite/ count as external invites, so the join link below takes
        // the other path.
        ChatSessionManager.getInstance().zoomMessenger!!.deepLinkManager = object : DeepLinkV2Manager(0) {
            override fun isExternalInviteLink(link: String) = link.contains("/invite/")
        }
        val page = openPage()
        val links = ViewModelProvider(page)[DeepLinkViewModel::class.java]
        links.handleDeepLink("https://example.invalid/invite/abc")
        idle(10)
        val drafts = page.supportFragmentManager.fragments.filterIsInstance<MMDraftsFragment>().single()
        // The welcome page is added to the drafts fragment's own child fragment manager, not to
        // the activity's.
        assertNotNull(drafts.childFragmentManager.findFragmentByTag(IMWelcomeToZoomShareLinkFragment.TAG))

        // Without a native side the request id is "", and the answer (0: sent) comes under it as a toast.
        links.handleDeepLink("https://example.invalid/join/xyz")
        DeepLinkV2ManagerUI.getInstance().onJoinRequestCallback("", 0)
        idle(10)
        assertEquals(page.getString(R.string.zm_deeplink_private_channel_request_to_join_channel_was_sent_380105), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aJoinRequestToAChannelIsNotedInItsChatOnceThePageIsOpen() {
        // The group chat must exist before the notice arrives, because the notice is written into
        // its session.
        ChatSessionManager.getInstance().zoomMessenger!!.addSession(ZoomChatSession("g1", ZoomGroup("g1", true, false)))
        DeepLinkViewHelper.release()
        val page = openPage()
        idle(10)
        DeepLinkV2ManagerUI.getInstance().Notify_JoinRequest(IMProtos.GroupCallBackInfo.newBuilder().setGroupID("g1").setMsgID("m9")
            .setActionOwner(IMProtos.BuddyUserInfo.newBuilder().setJid("ann@x").build()).setTm(100).build(), 15)
        idle(10)
        val notice = ChatSessionManager.getInstance().zoomMessenger!!.getSessionById("g1").getMessageById("m9")
        assertEquals(29 to page.getString(R.string.zm_deeplink_private_channel_request_message_380105), notice.messageType to notice.body)
    }

    @Test
    fun aDraftsScheduleActionOpensTheSheetThatSchedulesIt() {
        val page = pickOnAnnsDraft(1)
        val sheet = page.supportFragmentManager.findFragmentByTag("MMChatInputFragment") as MMScheduledMessageDateTimePickerFragment
        sheet.requireView().findViewById<TextView>(R.id.save_button).performClick()
        // Saving asks for the draft under one- plus its draft id; only after that answer is the
        // draft scheduled and the sheet removed.
        DraftMessageMgrUI.getInstance().onGetMessageDraft("one-d-ann@x",
            ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-ann@x").setSessionId("ann@x").setDraft("hi").build().toByteArray())
        idle(200)
        assertEquals(listOf("d-ann@x"), drafts.scheduled)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aDraftsSendActionSendsItsTextAndErasesIt() {
        val page = pickOnAnnsDraft(2)
        // The chat input placed in the page asks for the chat's active draft; once filled, it sends it.
        DraftMessageMgrUI.getInstance().onGetMessageDraft("active-ann@x",
            ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-ann@x").setSessionId("ann@x").setDraft("hi ann@x").build().toByteArray())
        // Gives the chat input time to take the active draft and send it; after that the erase is
        // recorded, the counts fall to 0 and the list reloads empty.
        idle(1300)
        assertEquals("hi ann@x", ChatSessionManager.getInstance().zoomMessenger!!.getSessionById("ann@x").lastMessage.body)
        assertEquals(page.getString(R.string.zm_draft_tab_sent_message_478534), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("ann@x"), drafts.erased)
        assertEquals(0, page.findViewById<RecyclerView>(R.id.draft_recyclerview).adapter!!.itemCount)
    }

    @Test
    fun aDraftsDeleteActionErasesItAndDropsItsRow() {
        val page = pickOnAnnsDraft(3)
        // Deleting erases Ann's drafts through NativeDrafts, whose counts then read 0, so the
        // reloaded list has no rows.
        idle(1100)
        assertEquals(listOf("ann@x"), drafts.erased)
        assertEquals(0, page.findViewById<RecyclerView>(R.id.draft_recyclerview).adapter!!.itemCount)
    }

    @Test
    fun theChatInputOfASentDraftTakesACopiedChatLinkAsTeamChatDoes() {
        val page = pickOnAnnsDraft(2)
        // The chat input's text field is the first child of its layout in the page.
        val input = page.findViewById<ViewGroup>(R.id.chat_input_fragment_layout).getChildAt(0) as android.widget.EditText
        val clipboard = page.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The clip is a raw URI labelled DeepLink_Chat, holding a chat link path the messenger
        // does not know.
        clipboard.setPrimaryClip(android.content.ClipData.newRawUri("DeepLink_Chat", android.net.Uri.parse("https://example.invalid/launch/chat/v2/abc")))
        input.onTextContextMenuItem(android.R.id.paste)
        // A link the messenger does not know goes in as text, after the paste note.
        assertEquals(page.getString(R.string.zm_msg_paste_314715), ShadowToast.getTextOfLatestToast())
        assertEquals("https://example.invalid/launch/chat/v2/abc", input.text.toString())
    }
}
