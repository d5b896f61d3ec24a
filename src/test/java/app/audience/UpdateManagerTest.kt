package app.audience

import app.audience.mutations.AttributeChange
import app.cache.PendingStore
import app.client.ChannelUpdateClient
import app.http.RequestResult
import app.overrides.OverridesRecorder
import app.overrides.channel.ChannelOverridesEntry
import app.preferences2.PreferenceStore2
import json.JsonValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.locks.ReentrantLock

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    private var status = 200
    private val sent = ArrayList<List<AttributeChange>>()
    private val recorder = OverridesRecorder()
    private val manager = UpdateManager().apply {
        first = PreferenceStore2(RuntimeEnvironment.getApplication())
        second = ChannelUpdateClient { _, _, attributes, _, _ -> sent.add(attributes); RequestResult(status) }
        third = recorder
        fourth = ReentrantLock()
    }

    private fun set(key: String, value: String) = AttributeChange("set", key, JsonValue.wrap(value))

    @Test
    fun queuedUpdatesSurviveATransientFailureAndGoOutCollapsedOnSuccess() = runBlocking {
        manager.updateChannel(attributesEdits = arrayListOf(set("plan", "silver")))
        manager.updateChannel(attributesEdits = arrayListOf(set("plan", "gold"), set("seats", "3")))
        manager.updateChannel()
        assertEquals(2, manager.getPendingUpdates().size)
        status = 503
        assertFalse(manager.processPendingUpdates("ch"))
        assertEquals(2, manager.getPendingUpdates().size)
        status = 200
        assertTrue(manager.processPendingUpdates("ch"))
        // The later "plan" replaces the earlier one.
        assertEquals(listOf(set("plan", "gold"), set("seats", "3")), sent.last())
        assertEquals(emptyList<Any>(), manager.getPendingUpdates())
        val entry = (recorder.pendingChannels as PendingStore).entries.single() as ChannelOverridesEntry
        assertEquals("ch", entry.channelId)
    }

    @Test
    fun aPermanentFailureDropsTheQueueWithoutRecordingOverrides() = runBlocking {
        manager.updateChannel(attributesEdits = arrayListOf(set("plan", "gold")))
        status = 400
        assertTrue(manager.processPendingUpdates("ch"))
        assertEquals(emptyList<Any>(), manager.getPendingUpdates())
        assertEquals(0, (recorder.pendingChannels as PendingStore).entries.size)
    }
}
