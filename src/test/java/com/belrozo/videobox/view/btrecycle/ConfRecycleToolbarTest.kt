/*
 * Checks that ConfRecycleToolbar chooses its bottom buttons from meeting state held in shared
 * helpers and routes taps to a listener. The state comes from the conference context, the current
 * user, the record manager, the share state, simple mode and Q&A. items reads the adapter's
 * current list, so each assertion reflects the latest update call. The After hook resets every
 * helper so state does not leak between tests.
 */
package com.belrozo.videobox.view.btrecycle

import android.widget.TextView
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.RecordMgr
import com.belrozo.videobox.confapp.meeting.ConfParams
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper
import com.belrozo.videobox.confapp.qa.ZoomQAComponent
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.btrecycle.ZmBottomRecyclerItemType.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.ConfInstManager
import us.zoom.proguard.QAHelper
import us.zoom.proguard.RecordMgrHelper
import us.zoom.proguard.ShareStateHelper
import us.zoom.proguard.SimpleToolbarHelper

@RunWith(RobolectricTestRunner::class)
class ConfRecycleToolbarTest {

    private val activity = MeetingScreen.open()
    /**
     * setupAdapter must run first; the cast in items depends on the adapter it creates.
     */
    private val toolbar = ConfRecycleToolbar(activity).apply { setupAdapter() }
    private val items get() = (toolbar.adapter as ZmBottomRecyclerAdapter).items

    @After
    fun leave() {
        ConfInstManager.getInstance().setConf(null, null)
        ShareStateHelper.setSharing(false)
        SimpleToolbarHelper.setSimpleModeEnabled(false)
        QAHelper.setQAComponent(null)
        RecordMgrHelper.setRecordMgr(null)
        ZmChatMultiInstHelper.getInstance().setMyself(null)
    }

    @Test
    fun theToolbarFollowsTheMeetingsStateAndTellsTaps() {
        // Default params with no conference context set.
        toolbar.updateButtonsForParams(ConfParams())
        // Outside a meeting's context there is no chat; no camera, room controls, stream, captions or recording.
        assertEquals(listOf(TYPE_AUDIO, TYPE_PARTICIPANTS, TYPE_REACTIONS, TYPE_SHARE, TYPE_MORE), items)

        // A context with live transcription on, a host user, permission to start cloud recording,
        // and an active share. Together these add chat, swap share for unshare, and add record and
        // translation; the param removes More.
        ConfInstManager.getInstance().setConf(IDefaultConfContext().apply { isLiveTranscriptionFeatureOn = true }, IDefaultConfStatus())
        ZmChatMultiInstHelper.getInstance().setMyself(CmmUser("g-me", "Me").setHost(true))
        RecordMgrHelper.setRecordMgr(RecordMgr().apply { setCanStartCMR(true) })
        ShareStateHelper.setSharing(true)
        toolbar.updateButtonsForParams(ConfParams().apply { isMoreButtonDisabled = true })
        assertEquals(listOf(TYPE_AUDIO, TYPE_PARTICIPANTS, TYPE_CHAT, TYPE_REACTIONS, TYPE_UNSHARE, TYPE_RECORD, TYPE_TRANSLATION), items)

        val tapped = mutableListOf<ZmBottomRecyclerItemType>()
        toolbar.setClickItemListener(object : ConfRecycleToolbar.ClickItemListener {
            override fun onItemClick(item: ZmBottomRecyclerItemType): Boolean = tapped.add(item)
            override fun onItemLongClick(item: ZmBottomRecyclerItemType) {}
        })
        (toolbar.getChildAt(2) as TextView).performClick()
        toolbar.setItemsEnabled(false)
        (toolbar.getChildAt(3) as TextView).performClick()
        assertEquals(listOf(TYPE_CHAT), tapped)
    }

    @Test
    fun aWebinarAttendeeGetsTheSimpleToolbar() {
        // Simple mode, a Q&A component and chat turned off. An attendee with an audio status gets
        // audio, raise hand and more.
        SimpleToolbarHelper.setSimpleModeEnabled(true)
        QAHelper.setQAComponent(ZoomQAComponent("me@x"))
        ConfInstManager.getInstance().setConf(IDefaultConfContext().apply { isChatOff = true }, IDefaultConfStatus())
        val attendee = CmmUser("g-me", "Me").setAudioStatusObj(ConfAppProtos.CmmAudioStatus(2, false))
        toolbar.updateButtonsForUser(attendee)
        assertEquals(listOf(TYPE_AUDIO, TYPE_RAISE_HAND, TYPE_MORE), items)

        // A raised hand for the Q&A user's id turns raise into unraise. This user has no audio
        // status object, and the audio button is gone.
        ConfInstManager.getInstance().confInst.raiseHandAPIObj.setRaisedHand("me@x", true)
        toolbar.updateButtonsForUser(CmmUser("g-me", "Me"))
        assertEquals(listOf(TYPE_UNRAISE_HAND, TYPE_MORE), items)
        // The conference instance is shared, so the hand is lowered again before the test ends.
        ConfInstManager.getInstance().confInst.raiseHandAPIObj.setRaisedHand("me@x", false)
    }
}
