/*
 * Tests session and room rows in the chat list. MMXMPPRoomItemView shows a room's title, a
 * member-and-owner line, an encryption flag and the room avatar. ZmSessionBriefInfoTitleView is
 * tested three ways: by session id through a MessengerInstance, and directly from a
 * SessionDisplayInfo. Each test rebinds the same view several times, so it also checks that every
 * bind resets what an earlier bind showed.
 */
package com.belrozo.videobox.view.mm

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.AvatarView
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.ZmSessionBriefInfoTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.SessionDisplayInfo
import us.zoom.proguard.ZoomChatModule
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class RoomItemViewTest {

    private val activity = MeetingScreen.open()

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id)!!.visibility

    @Test
    fun roomRowShowsTitleMembersAndEncryption() {
        val row = MMXMPPRoomItemView(activity)
        // 5,000,000,000 exceeds the Int range. The plural quantity is therefore Int.MAX_VALUE,
        // while the formatted argument stays the long count.
        row.bindRoom(MMZoomXMPPRoom("r@conf", "Design", 5_000_000_000L, "Ada", true))
        assertEquals("Design", row.text(R.id.txtSessionListTitle))
        assertEquals(activity.resources.getQuantityString(R.plurals.zm_xmpproom_des_519218, Int.MAX_VALUE, 5_000_000_000L, "Ada"),
            row.text(R.id.txtMessage))
        assertEquals(View.VISIBLE, row.shown(R.id.imgE2EFlag))
        // The avatar uses the room placeholder drawable.
        assertEquals(R.drawable.zm_ic_avatar_room, row.findViewById<AvatarView>(R.id.avatarView)!!.avatarOptions.placeholderRes)
        // Rebinding the same row to an unencrypted room hides the flag again. A count of 1 uses
        // quantity 1.
        row.bindRoom(MMZoomXMPPRoom("r@conf", "Open", 1, "Bo", false))
        assertEquals(View.GONE, row.shown(R.id.imgE2EFlag))
        assertEquals(activity.resources.getQuantityString(R.plurals.zm_xmpproom_des_519218, 1, 1L, "Bo"), row.text(R.id.txtMessage))
    }

    @Test
    fun groupSessionsShowPrivateAndMutedIconsButNoAccountLabel() {
        val title = ZmSessionBriefInfoTitleView(activity)
        val messenger = ZoomMessenger(0).apply {
            addSession(ZoomChatSession("private", ZoomGroup("g1", true, false)))
            addSession(ZoomChatSession("public", ZoomGroup("g2", true, true)))
        }
        val inst = MessengerInstance().apply { zoomMessenger = messenger }
        // The muted flag is held by the ZoomChatModule singleton, so it is set back to false at
        // the end of the test.
        ZoomChatModule.getInstance().notificationSettingMgr.setMutedSession("private", true)
        title.bindSession("private", inst, ZoomChatModule.getInstance())
        assertEquals(View.VISIBLE, title.shown(R.id.ivPrivateChannel))
        assertEquals(View.VISIBLE, title.shown(R.id.ivMuted))
        // Group sessions never show the external or deleted label.
        assertEquals(View.GONE, title.shown(R.id.txtSessionListExternal))
        title.bindSession("public", inst, ZoomChatModule.getInstance())
        // The second group session shows neither the private icon nor the muted icon.
        assertEquals(View.GONE, title.shown(R.id.ivPrivateChannel))
        assertEquals(View.GONE, title.shown(R.id.ivMuted))
        ZoomChatModule.getInstance().notificationSettingMgr.setMutedSession("private", false)
    }

    @Test
    fun contactSessionsLabelTheAccountDeletedFirst() {
        val title = ZmSessionBriefInfoTitleView(activity)
        val messenger = ZoomMessenger(0).apply {
            addSession(ZoomChatSession("ext", ZoomBuddy("e@x", "Eve").setExternalContact(true)))
            // Dan is external too, but his account status makes the label read deleted instead of
            // external.
            addSession(ZoomChatSession("gone", ZoomBuddy("d@x", "Dan").setExternalContact(true).setAccountStatus(2)))
            addSession(ZoomChatSession("plain", ZoomBuddy("p@x", "Pat")))
        }
        val inst = MessengerInstance().apply { zoomMessenger = messenger }
        title.bindSession("ext", inst, ZoomChatModule.getInstance())
        assertEquals(activity.getString(R.string.zm_lbl_external_128508), title.text(R.id.txtSessionListExternal))
        assertEquals(View.VISIBLE, title.shown(R.id.txtSessionListExternal))
        title.bindSession("gone", inst, ZoomChatModule.getInstance())
        // The deleted label replaces the external one on the same view.
        assertEquals(activity.getString(R.string.zm_lbl_icon_deleted_147326), title.text(R.id.txtSessionListExternal))
        title.bindSession("plain", inst, ZoomChatModule.getInstance())
        // A plain contact hides the label.
        assertEquals(View.GONE, title.shown(R.id.txtSessionListExternal))
        // Without a messenger nothing changes; an unknown session hides the label.
        title.bindSession("ext", inst, ZoomChatModule.getInstance())
        title.bindSession("plain", null, ZoomChatModule.getInstance())
        // Still visible from the ext binding.
        assertEquals(View.VISIBLE, title.shown(R.id.txtSessionListExternal))
        title.bindSession("missing", inst, ZoomChatModule.getInstance())
        // An id with no session hides the label.
        assertEquals(View.GONE, title.shown(R.id.txtSessionListExternal))
    }

    @Test
    fun sessionInfoSetsIconsAndClassificationLabel() {
        val title = ZmSessionBriefInfoTitleView(activity)
        // The assertions show what these values do: the session is not private, it is encrypted,
        // it carries the Internal classification, and its account status yields the robot label.
        val info = SessionDisplayInfo(false, true, true, SessionDisplayInfo.AccountStatusInfo(0, false, true, false),
            IMProtos.ChatClassificationInfo("Internal", 0xFF00A85B.toInt()))
        title.bindSessionInfo(info, false)
        assertEquals(View.GONE, title.shown(R.id.ivPrivateChannel))
        assertEquals(View.VISIBLE, title.shown(R.id.ivEncrypted))
        assertEquals("Internal", title.text(R.id.txtSessionListClassification))
        val bg = title.findViewById<TextView>(R.id.txtSessionListClassification)!!.background as GradientDrawable
        // The background is compared with a resource color, not with the int carried in the
        // classification info.
        assertEquals(activity.getColor(R.color.zm_classification_green), bg.color!!.defaultColor)
        // The account-status info here puts the robot-icon text into the external label.
        assertEquals(activity.getString(R.string.zm_accessibility_robot_icon_395123), title.text(R.id.txtSessionListExternal))

        title.bindSessionInfo(SessionDisplayInfo(true, false, false, null, IMProtos.ChatClassificationInfo("", 0)), true)
        // An empty classification name hides the classification label.
        assertEquals(View.GONE, title.shown(R.id.txtSessionListClassification))
        // With the second argument true, the external label's text uses the gray resource color.
        assertEquals(activity.getColor(R.color.zm_v1_gray_3500),
            title.findViewById<TextView>(R.id.txtSessionListExternal)!!.currentTextColor)
    }
}
