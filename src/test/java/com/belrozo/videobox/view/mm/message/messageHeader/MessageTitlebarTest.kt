/*
 * Tests the message title bar views used in meeting chat. Four private subclasses return
 * MeetingViews as their view factory, and three of them also create NameText directly, so every
 * title builds a name view of a known class. The tests check child order and constraints, and the
 * unread, edited, external, visible-to-you and from-room labels as each message item is set. They
 * also check the priority BuddyDecorationEnums.get applies when several sender flags hold at once.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.ZMSimpleEmojiTextView
import com.belrozo.videobox.view.mm.MMMessageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.belrozo.videobox.model.ZmBuddyMetaInfo
import us.zoom.proguard.ChatViewFactory
import us.zoom.proguard.EmojiHelper
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MsgMetaInfo
import us.zoom.videomeetings.R

/**
 * One helper shared by every NameText.
 */
private val emojiHelper = EmojiHelper()

private class NameText(context: Context) : ZMSimpleEmojiTextView(context) {
    // Returns the shared helper instead of the view's default.
    override fun getCommonEmojiHelper() = emojiHelper
}

/** The meeting chat's view factory as a module gives it. */
private object MeetingViews : ChatViewFactory() {
    /**
     * Name views from this factory are NameText, which the sender test checks by exact class.
     */
    override fun createScreenNameView(context: Context): ZMSimpleEmojiTextView = NameText(context)
    /**
     * Meta info views from this factory are SenderTitle.
     */
    override fun createMetaInfoView(context: Context): CommMsgMetaInfoView = SenderTitle(context)
}

/**
 * Both the factory and the view's own creation hook yield NameText.
 */
private class ScheduleMeetingTitle(context: Context) : ScheduleMeetingMsgMetaInfoView(context) {
    override val chatViewFactory: ChatViewFactory get() = MeetingViews
    override fun createScreenNameView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) =
        NameText(context)
}

private class TemplateTitle(context: Context) : TemplateMsgMetaInfoView(context) {
    override val chatViewFactory: ChatViewFactory get() = MeetingViews
    override fun createScreenNameView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) =
        NameText(context)
}

private class SenderTitle(context: Context) : CommMsgMetaInfoView(context) {
    override val chatViewFactory: ChatViewFactory get() = MeetingViews
}

private class AddonTitle(context: Context) : AddonMsgMetaInfoView(context) {
    override val chatViewFactory: ChatViewFactory get() = MeetingViews
    /**
     * Points at the sender layout, yet the test expects only the name view as a child, so the
     * layout goes unused.
     */
    override fun getLayoutResource() = R.layout.zm_message_titlebar_sender
    override fun createScreenNameView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) =
        NameText(context)
}

@RunWith(RobolectricTestRunner::class)
class MessageTitlebarTest {

    private val activity = MeetingScreen.open()
    /**
     * Each test gets its own messenger, whose isNewEditedLabelEnabled the edited-label test
     * toggles.
     */
    private val messenger = MessengerInstance()

    /**
     * Every item starts with screen name "Ada", and the block then sets the fields for each case.
     */
    private fun item(build: MMMessageItem.() -> Unit) = MMMessageItem(messenger).apply { screenName = "Ada" }.apply(build)

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!

    @Test
    fun scheduleMeetingTitleShowsSenderAndUnreadMark() {
        val title = ScheduleMeetingTitle(activity)
        // Expected child order: talkback text, then name, then unread mark.
        assertEquals(listOf(R.id.accessibility_talkback_text, R.id.inflatedScreenName, R.id.newMessage),
            (0 until title.childCount).map { title.getChildAt(it).id })
        var updates = 0
        // setMessageItem and setMessageSenderVisible each fire one update, giving the 2 asserted
        // below.
        title.setOnTitlebarUpdatedListener { updates++ }
        title.setMessageItem(item { isUnread = true })
        assertEquals("Ada", text(title, R.id.inflatedScreenName).text.toString())
        assertEquals(View.VISIBLE, text(title, R.id.newMessage).visibility)
        title.setMessageSenderVisible(false)
        assertEquals(View.GONE, title.getScreenNameVisibility())
        assertEquals(2, updates)
        val unread = text(title, R.id.newMessage).layoutParams as ConstraintLayout.LayoutParams
        // The unread mark is constrained to the end of the name.
        assertEquals(R.id.inflatedScreenName, unread.startToEnd)
    }

    @Test
    fun editedLabelFollowsTheMessageAndTheMessengersWording() {
        val title = TemplateTitle(activity)
        // With the first flag set, the edited label shows, and its wording follows the messenger's
        // flag.
        title.setMessageItem(item { msgMetaInfo = MsgMetaInfo(true, false, false) })
        val edited = text(title, R.id.txtMessage_edit_time_new)
        assertEquals(View.VISIBLE, edited.visibility)
        assertEquals(activity.getString(R.string.zm_mm_edit_message_time_19884), edited.text.toString())
        messenger.isNewEditedLabelEnabled = true
        title.setMessageItem(item { msgMetaInfo = MsgMetaInfo(true, false, false) })
        assertEquals(activity.getString(R.string.zm_mm_edit_message_time_362664), edited.text.toString())
        messenger.isNewEditedLabelEnabled = false
        // Flags (false, true, true) give the "updated" wording. All flags false hides the label.
        title.setMessageItem(item { msgMetaInfo = MsgMetaInfo(false, true, true) })
        assertEquals(activity.getString(R.string.zm_mm_update_message_time_104206), edited.text.toString())
        title.setMessageItem(item { msgMetaInfo = MsgMetaInfo(false, false, false) })
        assertEquals(View.GONE, edited.visibility)
    }

    @Test
    fun senderLabelTellsAppsGuestsAndAccountsApart() {
        // Defaults: decoration shown and every other flag off.
        fun meta(show: Boolean = true, bot: Boolean = false, guestCheck: Boolean = false, guest: Boolean = false,
                 status: Int = 0, external: Boolean = false, room: Boolean = false) =
            ZmBuddyMetaInfo("b@x", "B").apply {
                isShowDecoration = show
                setRobot(bot)
                setGuest(guestCheck, guest)
                setAccountStatus(status)
                setExternalUser(external)
                isZoomRoomContact = room
            }
        // An app wins over a confirmed guest.
        assertEquals(BuddyDecorationEnums.APP, BuddyDecorationEnums.get(meta(bot = true, guestCheck = true, guest = true)))
        // A confirmed guest wins over external.
        assertEquals(BuddyDecorationEnums.GUEST, BuddyDecorationEnums.get(meta(guestCheck = true, guest = true, external = true)))
        // guest without guestCheck is not treated as a guest, so the result falls to external.
        assertEquals(BuddyDecorationEnums.EXTERNAL, BuddyDecorationEnums.get(meta(guest = true, external = true)))
        // Account status 2 (deleted) wins over external, while status 1 gives deactivated.
        assertEquals(BuddyDecorationEnums.DELETED, BuddyDecorationEnums.get(meta(status = 2, external = true)))
        assertEquals(BuddyDecorationEnums.DEACTIVATED, BuddyDecorationEnums.get(meta(status = 1)))
        assertEquals(BuddyDecorationEnums.ZOOM_ROOM, BuddyDecorationEnums.get(meta(room = true)))
        // With decoration off the result is NONE, even for an app.
        assertEquals(BuddyDecorationEnums.NONE, BuddyDecorationEnums.get(meta(show = false, bot = true)))

        val title = TemplateTitle(activity)
        // External sender plus visible-only-to-me shows the label, its separate content
        // description and the visible-to-you row. A blank item then hides both, so view state
        // resets per item.
        title.setMessageItem(item { buddyMetaInfo = meta(external = true); isOnlyVisibleToMe = true })
        val tally = text(title, R.id.txtExternalUser)
        assertEquals(View.VISIBLE, tally.visibility)
        assertEquals(activity.getString(R.string.zm_lbl_external_128508), tally.text.toString())
        assertEquals(activity.getString(R.string.zm_lbl_external_acc_128508), tally.contentDescription)
        assertEquals(View.VISIBLE, title.findViewById<View>(R.id.visibleToYouLinear)!!.visibility)
        title.setMessageItem(item { })
        assertEquals(View.GONE, tally.visibility)
        assertEquals(View.GONE, title.findViewById<View>(R.id.visibleToYouLinear)!!.visibility)
    }

    @Test
    fun senderTitleTakesTheFactorysNameViewInItsLayout() {
        val title = SenderTitle(activity)
        val name = title.findViewById<View>(R.id.inflatedScreenName)!!
        assertSame(NameText::class.java, name.javaClass)
        assertEquals(View.GONE, name.visibility)
        // The name sits after the talkback text, at the top of the parent and before the from-room
        // label.
        val params = name.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(R.id.accessibility_talkback_text, params.startToEnd)
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params.topToTop)
        assertEquals(R.id.txtFromZR, params.endToStart)

        // Dark UI switches the name to the primary text color, and a from-room item shows the
        // from-room label.
        title.setMessageItem(item { isDarkUI = true; isFromZoomRoom = true })
        assertEquals(activity.getColor(R.color.zm_v2_txt_primary), (name as TextView).currentTextColor)
        assertEquals(View.VISIBLE, text(title, R.id.txtFromZR).visibility)
        // The standard mode builds its views in code even where a layout is given.
        val addon = AddonTitle(activity)
        assertEquals(listOf(R.id.inflatedScreenName), (0 until addon.childCount).map { addon.getChildAt(it).id })
    }
}
