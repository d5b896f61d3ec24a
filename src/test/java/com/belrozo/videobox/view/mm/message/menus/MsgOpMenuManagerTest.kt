/*
 * Checks how the message menu manager assembles a message's menu: the subclass adds a provider
 * whose React entry, action 99, comes before the message's own copy and reply entries.
 * getMenuItems returns a holder whose get() yields the list. For an unsupported message, or when
 * there is no menu context, the manager hands back its shared default holder, which is empty. The
 * menu context comes from a provider object that returns the test activity.
 */
package com.belrozo.videobox.view.mm.message.menus

import android.content.Context
import com.belrozo.videobox.view.MeetingScreen
import com.belrozo.videobox.view.mm.MMMessageItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.CommonMenuItem
import us.zoom.proguard.MenuContextProvider
import us.zoom.proguard.MessageMenuItem
import us.zoom.proguard.MessengerInstance

/** The meeting chat's menus: a "react" entry goes before the message's own. */
class MeetingChatMenus(context: MenuContextProvider?) : MsgOpMenuManager(context) {
    /**
     * Providers added here come before the message's own entries, which is why 99 leads every list
     * below.
     */
    override fun <R : MessageMenuProvider.Params> populateMenus(menus: MenusList<MessageMenuProvider, MessageMenuItem>, params: R) {
        menus.add(object : MessageMenuProvider(params) {
            override fun addMenuItems(list: MutableList<MessageMenuItem>, context: Context) {
                list.add(MessageMenuItem(99, "React"))
            }
        })
    }
}

@RunWith(RobolectricTestRunner::class)
class MsgOpMenuManagerTest {

    private val activity = MeetingScreen.open()
    private val inContext = MeetingChatMenus(object : MenuContextProvider {
        override fun getMenuContext(): Context = activity
    })

    /**
     * The text decides whether a copy entry appears, and the unsupported flag decides whether any
     * menu is built.
     */
    private fun message(text: String?, unsupported: Boolean = false) =
        MessageMenuProvider.Params(MMMessageItem(MessengerInstance()).apply { contentText = text; this.unsupported = unsupported })

    @Test
    fun messageMenusPutTheScreensEntriesFirst() {
        val items = inContext.getMenuItems(message("hello")).get()
        assertEquals(listOf(99, MessageMenuProvider.ACTION_COPY, MessageMenuProvider.ACTION_REPLY), items.map { it.action })
        // With null text only React and reply remain, so the copy entry depends on the message
        // having text.
        assertEquals(listOf(99, MessageMenuProvider.ACTION_REPLY), inContext.getMenuItems(message(null)).get().map { it.action })
    }

    @Test
    fun withoutProviderOrContextTheMenuIsEmpty() {
        // assertSame shows that the shared default instance itself is returned, not an equal new
        // one.
        assertSame(MsgOpMenuManager.getDefaultMenuItems(), inContext.getMenuItems(message("x", unsupported = true)))
        assertTrue(MsgOpMenuManager.getDefaultMenuItems().get().isEmpty())
        assertTrue(MeetingChatMenus(null).getMenuItems(message("hello")).get().isEmpty())
        // An empty common-items list likewise gives back the shared default menus, while a
        // non-empty one yields an entry per item, in order.
        assertSame(MsgOpMenuManager.getDefaultMenus(), inContext.getMenus(CommonMenuProvider.Params(emptyList())))
        val common = inContext.getMenus(CommonMenuProvider.Params(listOf(CommonMenuItem(7, "Settings")))).get()
        assertEquals(listOf("Settings"), common.map { it.label })
    }
}
