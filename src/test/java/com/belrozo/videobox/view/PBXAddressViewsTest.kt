/*
 * Checks how IMAddrPBXSessionView and IMAddrPBXContactView fill in the name and avatar for message
 * session and contact rows. Avatars depend on two shared singletons. The chat session manager's
 * messenger finds buddies by jid, and an IMainService registered with the service locator resolves
 * bare phone numbers. Tests set these before calling setSessionContacts, and the After hook clears
 * both.
 */
package com.belrozo.videobox.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.sip.sms.PBXMessageContact
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.module.api.IMainService
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ServiceLocator
import us.zoom.videomeetings.R

@RunWith(RobolectricTestRunner::class)
class PBXAddressViewsTest {

    private val activity = MeetingScreen.open()

    @After
    fun reset() {
        ChatSessionManager.getInstance().zoomMessenger = null
        ServiceLocator.getInstance().registerService(IMainService::class.java, null)
    }

    /**
     * Builds a proto contact with only the jid or only the phone number set; the other field stays
     * empty.
     */
    private fun contact(jid: String = "", phone: String = "") =
        PhoneProtos.PBXMessageContact.newBuilder().setJid(jid).setPhoneNumber(phone).build()

    /**
     * The non-null assertion makes a layout without the avatar fail at once.
     */
    private fun avatar(view: View) = view.findViewById<AvatarView>(R.id.avatarView)!!

    @Test
    fun sessionRowShowsTheGroupOrTheKnownContact() {
        val row = IMAddrPBXSessionView(activity)
        // Two contacts make a group row: the name is shown as given, presence is hidden and the
        // group placeholder is used.
        row.setSessionContacts("Team", listOf(contact("a@x"), contact("b@x")))
        assertEquals("Team", row.findViewById<TextView>(R.id.txtScreenName)!!.text.toString())
        assertEquals(View.GONE, row.findViewById<ImageView>(R.id.imgPresence)!!.visibility)
        assertEquals(R.drawable.zm_ic_avatar_group, avatar(row).avatarOptions.placeholderRes)

        // Registering a buddy for "a@x" lets a one-contact session show the buddy's name both in
        // the avatar and in its content description.
        ChatSessionManager.getInstance().zoomMessenger = ZoomMessenger(0).apply { addBuddy(com.belrozo.videobox.ptapp.mm.ZoomBuddy("a@x", "Ada")) }
        row.setSessionContacts("Ada", listOf(contact("a@x")))
        assertEquals("Ada", avatar(row).avatarOptions.name)
        assertEquals("Ada", avatar(row).contentDescription)

        // A jid the messenger does not know gets the no-avatar placeholder and no name.
        row.setSessionContacts("Unknown", listOf(contact("z@x")))
        assertEquals(R.drawable.zm_no_avatar, avatar(row).avatarOptions.placeholderRes)
        assertNull(avatar(row).avatarOptions.name)
    }

    @Test
    fun withoutMessengerTheAvatarIsLeftAsItWas() {
        val row = IMAddrPBXSessionView(activity)
        // With no messenger the name is still shown, but the avatar options are never set.
        row.setSessionContacts("One", listOf(contact("a@x")))
        assertEquals("One", row.findViewById<TextView>(R.id.txtScreenName)!!.text.toString())
        assertNull(avatar(row).avatarOptions)
    }

    @Test
    fun aNumberWithoutContactIsLookedUpByTheMainModule() {
        ChatSessionManager.getInstance().zoomMessenger = ZoomMessenger(0)
        val asked = mutableListOf<String>()
        // The fake service records every number it is asked about. It returns meta info, keyed by
        // the class name, only for "+100" and an empty bundle otherwise.
        ServiceLocator.getInstance().registerService(IMainService::class.java, IMainService { number ->
            asked.add(number)
            Bundle().apply {
                if (number == "+100") putSerializable(ZmBuddyMetaInfo::class.java.name, ZmBuddyMetaInfo("c@x", "Caller"))
            }
        })
        val row = IMAddrPBXSessionView(activity)
        row.setSessionContacts("+100", listOf(contact(phone = "+100")))
        assertEquals("Caller", avatar(row).avatarOptions.name)
        // "+200" gets an empty bundle and so the placeholder. Each number is asked once, in call
        // order.
        row.setSessionContacts("+200", listOf(contact(phone = "+200")))
        assertEquals(R.drawable.zm_no_avatar, avatar(row).avatarOptions.placeholderRes)
        assertEquals(listOf("+100", "+200"), asked)
    }

    @Test
    fun contactRowUsesThePlaceholderWithoutBuddy() {
        val row = IMAddrPBXContactView(activity)
        // A contact without buddy meta info gets the placeholder; once meta info is given, its
        // name drives the avatar.
        row.setContactItem(PBXMessageContact("Bob", null))
        assertEquals("Bob", row.findViewById<TextView>(R.id.txtScreenName)!!.text.toString())
        assertEquals(R.drawable.zm_no_avatar, avatar(row).avatarOptions.placeholderRes)
        row.setContactItem(PBXMessageContact("Bob", ZmBuddyMetaInfo("b@x", "Bob B")))
        assertEquals("Bob B", avatar(row).avatarOptions.name)
    }
}
