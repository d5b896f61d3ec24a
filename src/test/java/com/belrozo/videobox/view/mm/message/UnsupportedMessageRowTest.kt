/*
 * Checks, under Robolectric, how the row for a received message the chat cannot render binds a
 * message item: the sender's avatar, the message text, a tappable tip, the reaction labels and the
 * meta header above them. Each test builds a row from the subclass below, binds an item made by
 * the item helper, then finds child views by id and asserts their visibility, text or layout. The
 * item helper fills in a sender jid, a text and the unsupported flag, then lets each test override
 * fields before binding. The second test also wires an action listener and switches the avatar to
 * its compact size.
 */
package com.belrozo.videobox.view.mm.message

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.AvatarView
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.ReactionLabelsView
import com.belrozo.videobox.view.mm.AbsMessageView
import com.belrozo.videobox.view.mm.MMMessageItem
import com.belrozo.videobox.view.mm.MessageItemAction
import com.belrozo.videobox.view.mm.OnMessageActionListener
import com.belrozo.videobox.view.mm.message.messageHeader.CommMsgMetaInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.videomeetings.R

/** The received-message row as a chat list makes it. */
class ReceivedUnsupportedRow(context: Context) : MessagePMCUnSupportReceiveView(context) {
    /**
     * The row keeps its selection in the view's own selected flag, so it can be built and checked
     * outside a chat list.
     */
    override fun setSelectedState(isSelected: Boolean) {
        this.isSelected = isSelected
    }
}

@RunWith(RobolectricTestRunner::class)
class UnsupportedMessageRowTest {

    private val activity = MeetingScreen.open()
    /**
     * The messenger knows the current user and one external buddy whose jid matches the item's
     * default sender, so the bound avatar can show the name "Ada".
     */
    private val inst = MessengerInstance().apply {
        zoomMessenger = ZoomMessenger(0).apply {
            setMyself(ZoomBuddy("me@x", "Me"))
            addBuddy(ZoomBuddy("ada@x", "Ada").setExternalContact(true))
        }
    }

    /**
     * The defaults are applied first and the caller's block second, so a test can override any of
     * them, as the second test does with unsupported = false.
     */
    private fun item(build: MMMessageItem.() -> Unit = {}) = MMMessageItem(inst).apply {
        senderJid = "ada@x"
        contentText = "a poll"
        unsupported = true
    }.apply(build)

    @Test
    fun rowShowsTheSenderTheTextAndTheUnsupportedTip() {
        val row = ReceivedUnsupportedRow(activity)
        val meta = row.findViewById<View>(R.id.inflatedMsgMetaView)!!
        assertTrue(meta is CommMsgMetaInfoView)
        // The meta header is indented by 56dp, converted to pixels at the test density.
        assertEquals(DisplayUtils.dpToPx(56f), (meta.layoutParams as LinearLayout.LayoutParams).marginStart)

        var tipTapped = false
        // One bind sets reactions, a known external state and a tip callback, so a single item
        // covers the avatar badge, the reaction labels and the tip's click.
        val message = item { reactions = listOf("👍"); externalUserStateKnown = true; isExternalUser = true; onUnsupportedClick = Runnable { tipTapped = true } }
        row.setMessageItem(message)
        assertEquals("a poll", row.findViewById<TextView>(R.id.unsupportMessageContent)!!.text.toString())
        val tip = row.findViewById<TextView>(R.id.unsupportViewInTeamchat)!!
        assertEquals(View.VISIBLE, tip.visibility)
        tip.performClick()
        assertTrue(tipTapped)
        val avatar = row.findViewById<AvatarView>(R.id.avatarView)!!
        assertEquals("Ada", avatar.avatarOptions.name)
        assertTrue(avatar.isExternalUser)
        assertEquals(View.VISIBLE, row.findViewById<ReactionLabelsView>(R.id.reaction_labels_view)!!.visibility)
        // Binding also stores the row as the item's host.
        assertSame(row, message.host)
    }

    @Test
    fun followingRowsHideAvatarAndReactionsAndLongPressAsksForTheMenu() {
        val row = ReceivedUnsupportedRow(activity)
        val actions = mutableListOf<MessageItemAction>()
        row.setOnMessageActionListener(object : OnMessageActionListener {
            override fun onMessageAction(action: MessageItemAction, view: AbsMessageView, item: MMMessageItem): Boolean {
                actions.add(action)
                return true
            }
        })
        // With true as the second argument, the following-row case the test name gives, the avatar
        // keeps its space (INVISIBLE) while the reactions and the tip are removed (GONE).
        row.bindMessage(item { unsupported = false; reactions = listOf("🎉") }, true)
        assertEquals(View.INVISIBLE, row.findViewById<AvatarView>(R.id.avatarView)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.reaction_labels_view)!!.visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.unsupportViewInTeamchat)!!.visibility)
        // The long press returns true because the listener returns true, and the only action it
        // reports is the context-menu request.
        assertTrue(row.findViewById<View>(R.id.panel_textMessage)!!.performLongClick())
        assertEquals(listOf(MessageItemAction.MessageItemShowContextMenu), actions)

        // The compact avatar is 24dp wide, converted here with the context-based dip2px helper.
        row.setCompactAvatar(true)
        assertEquals(DisplayUtils.dip2px(activity, 24f), row.findViewById<View>(R.id.avatarView)!!.layoutParams.width)
    }
}
