/*
 * Checks how stored channel JSON is read back as a Channel: the nested objects, the JSON key names
 * and the merged department list. Each test goes through storedChannel, which initialises the chat
 * SDK, writes the JSON into the preferences under the channel key and reads it back through the
 * service locator. Parsing is therefore exercised by the real load path rather than by decoding
 * the string directly.
 */
package com.zoho.livechat.android.modules.core.domain.entities

import android.content.Context
import app.data.DataStore
import app.di.ServiceLocator
import app.init.InitHelper
import app.singleton.AppDependency
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChannelTest {

    private fun storedChannel(json: String): Channel? {
        // Initialization comes first so that the service locator has an application whose
        // preferences can be written. commit writes synchronously, so getChannel reads the JSON
        // that was just stored.
        InitHelper.initLiveChat(RuntimeEnvironment.getApplication(), "app-key", "access-key", null, null, null, null)
        runBlocking { MobilistenInitProvider.J!!.join() }
        (ServiceLocator.appStatusLazy.value as AppDependency).application
            .getSharedPreferences(DataStore.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(DataStore.CHANNEL, json).commit()
        // Each call stores new JSON, so a later call in the same test sees only its own channel.
        return ServiceLocator.getChannel()
    }

    @Test
    fun departmentsComeDefaultFirstThenByOrderAndCallsAndChatsMergeById() {
        val channel = storedChannel(
            """{"departments": [{"id": "a", "order": 1}, {"id": "b", "order": 3, "is_default": true}, {"id": "c", "order": 2}],
               "call_departments": [{"id": "c", "order": 5}, {"id": "d"}]}"""
        )!!
        // The default department comes first, and the rest follow in descending order, so c (order
        // 2) precedes a (order 1).
        assertEquals(listOf("b", "c", "a"), channel.chatDepartments!!.map { it.id })
        // "c" is kept once, from the call list (order 5), which puts it ahead of the chat ones.
        assertEquals(listOf("b", "c", "a", "d"), channel.chatAndCallDepartments.map { it.id })
        // c carries the call list's order 5, and d, which has no order, ends the merged list.
        assertEquals(5, channel.chatAndCallDepartments[1].order)
    }

    @Test
    fun nestedSettingsOfTheMergedPiecesAreRead() {
        // media_file_hashes holds JSON written as Base64 text, which the channel decodes into a
        // JSON object.
        val hashes = Base64.getEncoder().encodeToString("""{"Ping": "h1"}""".toByteArray())
        val channel = storedChannel(
            """{"logo_url": "https://logo", "chat": {"show_company_logo": true, "rating": {"msg_1": "bad"}},
               "call_recording": true, "recording": {"enabled": true, "type": "audio_call_and_screen_share"},
               "cdn": {"cdn_url": "https://cdn", "media_file_hashes": "$hashes"},
               "widget": {"float": {"draggable": true, "position": "right"}, "show_bot": true},
               "resources": {"article": {"custom_title": {"en": "Help"}}}, "portal_config": {"audiocall": "on"}}"""
        )!!
        assertEquals("https://logo", channel.brandLogoUrlIfAllowed)
        assertEquals("bad", channel.chat!!.rating!!.msg1)
        // The recording type is read under its JSON name.
        assertTrue(channel.isAudioCallRecordingEnabled())
        // do_not_record turns audio call recording off even though call_recording is true.
        assertFalse(storedChannel("""{"call_recording": true, "recording": {"type": "do_not_record"}}""")!!.isAudioCallRecordingEnabled())
        assertEquals("h1", channel.cdn!!.mediaFileHashes!!.json.get("Ping").asString)
        assertTrue(channel.widget!!.float!!.draggable!!)
        assertEquals("Help", channel.resources!!.article!!.customTitle!!.en)
        // The audio call setting is read under its other name too.
        assertEquals("on", channel.portalConfig!!.audioCall)
        // Without chat.show_company_logo set to true, the logo URL is withheld and reads as null.
        assertNull(storedChannel("""{"logo_url": "https://logo"}""")!!.brandLogoUrlIfAllowed)
    }

    @Test
    fun thePlainValuesOfTheChannelRecordAreReadUnderTheirJsonNames() {
        val channel = storedChannel(
            """{"id": "ch1", "expire_at": 1700000000000, "ttr": 30, "message_limit": 5, "require_name": true,
               "require_phone_period": 2, "updated_at": 1700000000001, "show_csat": false,
               "chat_end_screen_text": "Bye", "max_conversation_length": 300}"""
        )!!
        assertEquals("ch1", channel.id)
        // Whole-number fields come back as Long or Int, as the entity declares them.
        assertEquals(1700000000000L, channel.expireAt)
        assertEquals(30L, channel.ttr)
        assertEquals(5, channel.messageLimit)
        assertTrue(channel.requireName!!)
        assertEquals(2, channel.requirePhonePeriod)
        assertEquals(1700000000001L, channel.updatedAt)
        assertFalse(channel.showCsat!!)
        assertEquals("Bye", channel.chatEndScreenText)
        assertEquals(300, channel.maxConversationLength)
        // A key absent from the JSON reads as null, not as false.
        assertNull(channel.requireEmail)
    }
}
