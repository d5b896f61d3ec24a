/*
 * Tests ZmIMChatServiceImpl as its route annotation publishes it, against a ZoomMessenger fake
 * installed in ChatSessionManager. service checks the route path, installs the messenger, then
 * builds a new instance through the no-argument constructor. ChatSessionManager, ChatComposeHelper
 * and CalendarChatHelper hold process-wide state. tearDown therefore removes the messenger, drains
 * any pending compose and stops the calendar, so one test cannot carry state into the next.
 */
package us.zoom.zimmsg

import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.annotation.ZmRoute
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.chat.IIMChatService
import us.zoom.proguard.CalendarChatHelper
import us.zoom.proguard.ChatComposeHelper
import us.zoom.proguard.ChatSessionManager

@RunWith(RobolectricTestRunner::class)
class ZmIMChatServiceImplTest {
    private val messenger = ZoomMessenger(0)

    @After
    fun tearDown() {
        ChatSessionManager.getInstance().setZoomMessenger(null)
        ChatComposeHelper.takePendingCompose()
        CalendarChatHelper.onCalendarStop()
    }

    /** The service as its route finds it. */
    private fun service(): IIMChatService {
        // getAnnotation gives null when the annotation is absent, so route.path would then throw
        // NullPointerException instead of failing the assertion.
        val route = ZmIMChatServiceImpl::class.java.getAnnotation(ZmRoute::class.java)
        assertEquals("/zmsg/IIMChatService", route.path)
        ChatSessionManager.getInstance().setZoomMessenger(messenger)
        // newInstance needs a declared no-argument constructor and throws NoSuchMethodException
        // without one.
        return ZmIMChatServiceImpl::class.java.getDeclaredConstructor().newInstance()
    }

    @Test
    fun uiRegistersOnlyOnceTheModuleExists() {
        val service = service()
        // registerUI reports false while no module exists, true for the first registration and
        // false for a repeat. unRegisterUI likewise succeeds only once.
        assertFalse(service.registerUI())
        val module = service.createModule(ZmMainboardType.zVideoApp)
        // A later createModule returns the first module, whatever mainboard type it is given.
        assertSame(module, service.createModule(ZmMainboardType.zSdkApp))
        assertTrue(service.registerUI())
        assertFalse(service.registerUI())
        assertTrue(service.unRegisterUI())
        assertFalse(service.unRegisterUI())
        assertEquals("ZmIMChatServiceImpl", service.moduleName)
    }

    @Test
    fun composeTextAndCardsWaitForTheComposeBox() {
        val service = service()
        service.composeText(true, "hello")
        service.appendCardToComposeV2(byteArrayOf(1, 2))
        // The empty card is expected to be dropped, leaving only the two-byte card.
        service.appendCardToComposeV2(ByteArray(0))
        // takePendingCompose hands over the pending compose and clears it, so a second call gives
        // null.
        val compose = ChatComposeHelper.takePendingCompose()!!
        assertEquals("hello", compose.text)
        assertTrue(compose.showKeyboard)
        assertArrayEquals(byteArrayOf(1, 2), compose.cards.single())
        assertNull(ChatComposeHelper.takePendingCompose())
    }

    @Test
    fun chatContextsAreKeptPerUserAndName() {
        val service = service()
        // Contexts are kept per user and name, and their values are read as fields of a JSON
        // object.
        service.setChatContext("u1", "app", """{"step":2,"lang":"en"}""")
        service.setChatContext("u1", "other", "not json")
        // A numeric field comes back in its string form, "2".
        assertEquals("2", service.getChatContext("u1", "app", "step"))
        // A missing field, an unknown user and a context that is not JSON each give an empty
        // string rather than null.
        assertEquals("", service.getChatContext("u1", "app", "missing"))
        assertEquals("", service.getChatContext("u2", "app", "step"))
        assertEquals("", service.getChatContext("u1", "other", ""))
    }

    @Test
    fun chatMessagesAreFoundInTheirSession() {
        val session = ZoomChatSession("s1", ZoomBuddy("bot@x", "Bot"))
        session.addMessage(ZoomMessage("m1", "Hi there", 14))
        messenger.addSession(session)
        val service = service()
        // Session and message ids are passed as JSON objects. The message type, 14 here, comes
        // back as a string.
        assertEquals("Hi there", service.getChatMessage("""{"sessionId":"s1"}""", """{"messageId":"m1"}"""))
        assertEquals("14", service.getChatMessageType("""{"sessionId":"s1"}""", """{"messageId":"m1"}"""))
        // An unknown session, or input that is not JSON, gives an empty string.
        assertEquals("", service.getChatMessage("""{"sessionId":"s2"}""", """{"messageId":"m1"}"""))
        assertEquals("", service.getChatMessageType("bad", "bad"))
    }

    @Test
    fun calendarSubscribesUnknownBuddiesUntilItStops() {
        messenger.addBuddy(ZoomBuddy("a@x", "Known"))
        val service = service()
        // The map keeps insertion order. The known a@x keeps its screen name, the unknown b@x is
        // added under "Bee", and the empty JID is skipped, so only a@x and b@x are subscribed.
        service.subscribeBuddyFromCalendar(linkedMapOf("a@x" to "Other", "b@x" to "Bee", "" to "none"))
        assertEquals("Known", messenger.getBuddyWithJID("a@x").screenName)
        assertEquals("Bee", messenger.getBuddyWithJID("b@x").screenName)
        assertEquals(setOf("a@x", "b@x"), CalendarChatHelper.getSubscribedBuddies())
        // Stopping the calendar empties the subscribed set.
        service.onCalendarStop()
        assertTrue(CalendarChatHelper.getSubscribedBuddies().isEmpty())
    }
}
