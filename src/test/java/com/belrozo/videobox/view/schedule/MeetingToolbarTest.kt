/*
 * Checks the home toolbar's buttons, and its list of meetings that can be moved to this device,
 * against the app singleton's conference and sign-in state. Tests change that shared state
 * directly, then call refresh or build a new toolbar to see the result. @After restores the call,
 * the transfer flag, the sign-in and the registered service. A fake service registered with the
 * service locator supplies one minimized lobby entry and records the message types sent to it.
 */
package com.belrozo.videobox.view.schedule

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.view.ToolbarButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.module.api.zapp.internal.IZmZappInternalService
import us.zoom.module.data.types.ZmZappMsgType
import us.zoom.proguard.HomeFragment
import us.zoom.proguard.MessageListener
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.TransferUtils
import us.zoom.proguard.ZappTypes
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class MeetingToolbarTest {

    /** The toolbar sits in a page of the app, whose fragment manager shows its dialogs. */
    private val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
    /**
     * The conference object comes from the singleton, so changes made here persist across tests
     * unless reset.
     */
    private val conf = ZmPTApp.getInstance().confApp
    private val received = mutableListOf<Int>()
    /**
     * The fake returns one lobby named "Polls" and records each received message type as an int.
     */
    private val zapps = object : IZmZappInternalService {
        override fun getMinimizeLobbyParams() = listOf(ZappTypes.LobbyParam("a1", "Polls"))
        override fun <T> onMessageReceived(message: MessageListener<T>) {
            received.add(message.messageType)
        }
    }

    @After
    fun reset() {
        conf.setActiveCall(false, false)
        conf.isTransferMeetingEnabled = false
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false, null)
        // Registering null removes the fake, so later tests see no lobby entries.
        ServiceLocator.getInstance().registerService(IZmZappInternalService::class.java, null)
    }

    private fun View.button(id: Int) = findViewById<ToolbarButton>(id)

    @Test
    fun signedOutTheToolbarOffersJoinAndDuringAMeetingAReturnToIt() {
        val toolbar = MeetingToolbar(activity)
        val tapped = mutableListOf<Int>()
        toolbar.setListener { tapped.add(it) }
        // Signed out, start and schedule are disabled, join shows the join label, and the
        // call-room button is hidden.
        assertFalse(toolbar.button(R.id.btnStart).isEnabled)
        assertFalse(toolbar.button(R.id.btnSchedule).isEnabled)
        assertEquals(activity.getString(R.string.zm_bo_btn_join_bo), toolbar.button(R.id.btnJoin).text)
        assertEquals(View.GONE, toolbar.button(R.id.btnCallRoom).visibility)
        toolbar.button(R.id.btnJoin).performClick()
        toolbar.button(R.id.btnStart).performClick()
        // Clicking the disabled start button reports nothing, so only join is recorded.
        assertEquals(listOf(R.id.btnJoin), tapped)

        ZmPTApp.getInstance().loginApp.setWebSignedOn(true, "s")
        conf.setActiveCall(true, true)
        // The toolbar does not follow the state changes on its own; refresh applies sign-in and
        // the active call, turning join into a return-to-meeting button and hiding start.
        toolbar.refresh()
        assertEquals(activity.getString(R.string.zm_btn_mm_return_to_conf_21854), toolbar.button(R.id.btnJoin).text)
        assertEquals(View.GONE, toolbar.button(R.id.btnStart).visibility)
        assertTrue(toolbar.button(R.id.btnSchedule).isEnabled)
    }

    @Test
    fun movableMeetingsAndMinimizedLobbiesShowInTheListAndOpenWhenTapped() {
        ServiceLocator.getInstance().registerService(IZmZappInternalService::class.java, zapps)
        conf.isTransferMeetingEnabled = true
        // The meeting's id is 1, its title "Standup" and its device "Laptop".
        conf.addTransferMeeting(MeetingInfoProtos.transferMeetingInfo(1L, "Standup", "Laptop"), false)
        val toolbar = MeetingToolbar(activity)
        val list = toolbar.findViewById<RecyclerView>(R.id.transferListView)
        assertEquals(View.VISIBLE, list.visibility)
        // The lobby entry comes first, with " (minimized)" appended to its name, followed by the
        // movable meeting.
        assertEquals(listOf("Polls (minimized)", "Standup"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })

        list.getChildAt(1).performClick()
        // Idling lets the dialog's fragment transaction run before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<TransferUtils.TransferDialog>().size)
        list.getChildAt(0).performClick()
        // Tapping the lobby sends the open-minimized-lobby message, recorded by its enum ordinal.
        assertEquals(listOf(ZmZappMsgType.OPEN_MINIMIZE_LOBBY_CONTEXT.ordinal), received)
    }

    @Test
    fun theTabletHomePageDisablesJoiningDuringAMeeting() {
        conf.setActiveCall(true, true)
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home, "home").commit()
        shadowOf(Looper.getMainLooper()).idle()
        // In the home fragment during a call, start carries the return label, join is disabled,
        // and the list stays hidden because transfers are off.
        val toolbar = home.toolbar
        assertEquals(activity.getString(R.string.zm_btn_mm_return_to_conf_21854), toolbar.button(R.id.btnStart).text)
        assertFalse(toolbar.button(R.id.btnJoin).isEnabled)
        assertEquals(View.GONE, toolbar.findViewById<View>(R.id.transferListView).visibility)
    }
}
