/*
 * Exercises TriggerManager against its repository's preferences under Robolectric. Each test
 * writes trigger or alarm JSON straight into preferences, calls the manager, and reads back three
 * things: the trigger id carried out, the trigger kept and the alarms found. setUp clears both
 * actions the tests use, so state kept by one test can't leak into the next.
 */
package app.triggers.dispatch

import app.holder.ApplicationHolder
import app.keys.ChatComponentKey
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import model.TriggerAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The trigger manager's public calls: the click trigger, and what is kept for an action's triggers. */
@RunWith(RobolectricTestRunner::class)
class TriggerManagerTest {
    @Before
    fun setUp() {
        // The init provider runs before any TriggerManager call, because every call below goes
        // through the repository's preferences.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        TriggerManager.clearTriggerData(TriggerAction.Clicked)
        TriggerManager.clearTriggerData(TriggerAction.PerformedCustomAction)
    }

    /**
     * Stores a trigger list as raw JSON under "triggers." followed by the action's key, which is
     * the key the manager reads its kept trigger from.
     */
    private fun keep(action: TriggerAction, json: String) =
        TriggerManager.getRepository().preferences.write(mapOf("triggers.${action.key}" to json), true)

    @Test
    fun theClickTriggerIsDispatchedOnlyWhenItsTriggerHasNoValuesOfItsOwn() {
        // Without a kept trigger the dispatch finds none to carry out.
        runBlocking { clickTriggerCoroutine() }
        // getTriggerId stays null when nothing was carried out, so the same read checks both the
        // no-trigger case and the skipped case.
        assertNull(TriggerManager.getTriggerId(TriggerAction.Clicked))
        // A trigger with values of its own is left to them: nothing is dispatched.
        keep(TriggerAction.Clicked, """[{"id": "t-own", "action": "chat_invite", "params": {"delay": 5}}]""")
        // The params object gives this trigger values of its own, so the click dispatch leaves it
        // alone.
        runBlocking { clickTriggerCoroutine() }
        assertNull(TriggerManager.getTriggerId(TriggerAction.Clicked))
        // One with an action and no values is carried out.
        TriggerManager.clearTriggerData(TriggerAction.Clicked)
        // Clearing first keeps the skipped trigger out of the list, so only t-plain can be found.
        keep(TriggerAction.Clicked, """[{"id": "t-plain", "action": "chat_invite"}]""")
        runBlocking { clickTriggerCoroutine() }
        assertEquals("t-plain", TriggerManager.getTriggerId(TriggerAction.Clicked))
    }

    @Test
    fun alarmsAreFoundByTriggerOrByTheEarliestAndClearedWithTheActionsData() {
        // All alarms share one key: a JSON object that maps action names to lists of triggerId and
        // time entries.
        val alarmsKey = ApplicationHolder.keyName(ChatComponentKey.TriggersAlarmsData)
        TriggerManager.getRepository().preferences.write(
            mapOf(alarmsKey to """{"PerformedCustomAction": [{"triggerId": "late", "time": 9000}, {"triggerId": "soon", "time": 2000}]}"""),
            true
        )
        // Asked for an action alone, getTriggerAlarm returns the earliest alarm. Time 2000 beats
        // 9000, so "soon" is picked even though "late" is listed first.
        assertEquals("soon", TriggerManager.getTriggerAlarm(TriggerAction.PerformedCustomAction)!!.triggerId)
        // Looking an alarm up by its trigger id ignores order and returns the matching entry, with
        // its time read as a Long.
        assertEquals(9000L, TriggerManager.getRepository().getTriggerAlarm(TriggerAction.PerformedCustomAction, "late", null).data!!.time)
        assertNull(TriggerManager.getTriggerAlarm(TriggerAction.Clicked))
        keep(TriggerAction.PerformedCustomAction, """[{"id": "t-9"}]""")
        // Dispatching with a chat id and a language records the id of the kept trigger, t-9, as
        // the one carried out.
        TriggerManager.dispatchActionWithData(TriggerAction.PerformedCustomAction, "chat-9", "en")
        assertEquals("t-9", TriggerManager.getTriggerId(TriggerAction.PerformedCustomAction))
        // Clearing the action's data drops its trigger, the id carried out and its alarms.
        TriggerManager.clearTriggerData(TriggerAction.PerformedCustomAction)
        assertNull(TriggerManager.getTrigger(TriggerAction.PerformedCustomAction))
        assertNull(TriggerManager.getTriggerId(TriggerAction.PerformedCustomAction))
        assertNull(TriggerManager.getTriggerAlarm(TriggerAction.PerformedCustomAction))
        // Cancelling all scheduled triggers drops the alarms kept.
        TriggerManager.getRepository().preferences.write(mapOf(alarmsKey to """{"Clicked": [{"triggerId": "c", "time": 1}]}"""), true)
        TriggerManager.cancelAndClearAllScheduledTriggers()
        // After cancelling, the alarms key reads back as null, not as an empty object.
        assertNull(TriggerManager.getRepository().preferences.getString(alarmsKey, null).data)
    }
}
