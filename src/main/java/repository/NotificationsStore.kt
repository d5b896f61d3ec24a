/*
 * Keeps three things for each trigger action, each under its own key in one DataStore: the
 * action's triggers as a Gson-encoded JSON list, the id of the trigger last carried out, and the
 * visitor's encrypted info. The alarms of all actions share one JSON map under a single key.
 * getTrigger can answer from an in-memory per-action cache and fill it from storage, and
 * clearTriggerData empties both. Stored JSON that fails to parse reads as absent rather than
 * throwing. getInstance shares one instance per process.
 */
package repository

import android.app.Application
import app.data.DataStore
import app.holder.ApplicationHolder
import app.keys.ChatComponentKey
import app.result.ApiResult
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import com.zoho.livechat.android.modules.triggers.domain.entities.TriggerAlarm
import config.AppConfig
import model.TriggerAction
import model.TriggerId
import usecases.DataSource
import java.util.EnumMap

/**
 * The triggers the widget keeps for the visitor's actions, in the widget's data store: each
 * action's triggers (a JSON list under "triggers.<action>"), the id of the one last carried out,
 * its scheduled alarms (all actions' alarms under the TriggersAlarmsData key) and the visitor's
 * encrypted info sent with it. Triggers read are kept in memory too.
 */
class NotificationsStore(application: Application) {
    /** The widget's data store the triggers are kept in. */
    val preferences: DataStore = DataStore(application)

    /**
     * Wrapped as a synchronized EnumMap, so each single get, put or remove runs under the map's
     * lock. Only getTrigger with CacheAndPreferences fills it, and clearTriggerData drops an
     * action's entry.
     */
    private val cache: MutableMap<TriggerAction, List<Trigger>> = java.util.Collections.synchronizedMap(EnumMap(TriggerAction::class.java))

    /**
     * For an action whose key is login, the triggers go under triggers.login, the id under
     * trigger_id.login and the visitor info under encrypted_visitor_info.login.
     */
    private fun triggersKey(action: TriggerAction) = "triggers.${action.key}"
    private fun triggerIdKey(action: TriggerAction) = "trigger_id.${action.key}"
    private fun visitorInfoKey(action: TriggerAction) = "encrypted_visitor_info.${action.key}"

    private fun storedTriggers(action: TriggerAction): List<Trigger>? {
        // A missing string gives null, meaning nothing is stored. The TypeToken keeps the
        // List<Trigger> element type for Gson.
        val json = preferences.getString(triggersKey(action), null).data ?: return null
        val type = object : TypeToken<List<Trigger>>() {}.type
        // runCatching turns malformed JSON into null, the same result as nothing stored.
        return runCatching { AppConfig.gson.fromJson<List<Trigger>>(json, type) }.getOrNull()
    }

    /**
     * The action's trigger of this id (the first when no id is given) from the source: the memory
     * cache, the stored settings, or the cache and then the settings (which then fill the cache).
     */
    fun getTrigger(action: TriggerAction, triggerId: String?, dataSource: DataSource): ApiResult<Trigger?> {
        val triggers = when (dataSource) {
            // Cache alone never reads storage, so it finds nothing until a CacheAndPreferences
            // call has loaded the action.
            DataSource.Cache -> cache[action]
            DataSource.Preferences -> storedTriggers(action)
            // A cached list wins. On a miss, the stored list is read and, if present, put in the
            // cache. An absent or unparseable stored list leaves the cache unchanged, so the next
            // call reads storage again.
            DataSource.CacheAndPreferences -> cache[action] ?: storedTriggers(action)?.also { cache[action] = it }
        }
        // A null id picks the first trigger. An unknown id or an empty list gives null data, still
        // wrapped in an ApiResult rather than treated as an error.
        val trigger = if (triggerId == null) triggers?.firstOrNull() else triggers?.firstOrNull { it.id == triggerId }
        return ApiResult(trigger)
    }

    /** The id of the action's trigger last carried out; null data when none was. */
    fun getTriggerId(action: TriggerAction): ApiResult<TriggerId?> =
        ApiResult(preferences.getString(triggerIdKey(action), null).data?.let { TriggerId(it) })

    /** Keeps the id of the action's trigger just carried out. */
    fun saveTriggerId(action: TriggerAction, triggerId: TriggerId) {
        // Overwrites any earlier id kept for the action.
        preferences.write(mapOf(triggerIdKey(action) to triggerId.id), false)
    }

    private fun storedAlarms(): EnumMap<TriggerAction, List<TriggerAlarm>>? {
        // All actions' alarms live in one JSON object under the TriggersAlarmsData key, decoded
        // into an EnumMap keyed by action.
        val json = preferences.getString(ApplicationHolder.keyName(ChatComponentKey.TriggersAlarmsData), null).data ?: return null
        val type = object : TypeToken<EnumMap<TriggerAction, List<TriggerAlarm>>>() {}.type
        return runCatching { AppConfig.gson.fromJson<EnumMap<TriggerAction, List<TriggerAlarm>>>(json, type) }.getOrNull()
    }

    /**
     * The action's scheduled alarm: the one of this trigger id when one is given, else the one due
     * first at or after [dueAfter] (ms; any when null); null data when none is scheduled.
     */
    fun getTriggerAlarm(action: TriggerAction, triggerId: String?, dueAfter: Long?): ApiResult<TriggerAlarm?> {
        // With no stored map or no entry for the action, the list is empty.
        val alarms = storedAlarms()?.get(action).orEmpty()
        val alarm = if (triggerId != null) {
            alarms.firstOrNull { it.triggerId == triggerId }
        } else {
            // With alarms due at 100, 250 and 400 and dueAfter 200, the result is the alarm at
            // 250; with dueAfter null it is the one at 100. An alarm due exactly at dueAfter
            // counts.
            alarms.filter { dueAfter == null || it.time >= dueAfter }.minByOrNull { it.time }
        }
        return ApiResult(alarm)
    }

    /** Drops all that is kept for the action: its triggers (also in memory), the last trigger's id, its alarms and the visitor's info. */
    fun clearTriggerData(action: TriggerAction) {
        cache.remove(action)
        preferences.remove(triggersKey(action))
        preferences.remove(triggerIdKey(action))
        preferences.remove(visitorInfoKey(action))
        // A missing or unparseable alarms map ends the method here, after the keys above have
        // already been removed.
        val alarms = storedAlarms() ?: return
        // The shared map is rewritten only when this action had an entry, and other actions'
        // alarms are written back unchanged.
        if (alarms.remove(action) != null) {
            preferences.write(mapOf(ApplicationHolder.keyName(ChatComponentKey.TriggersAlarmsData) to AppConfig.gson.toJson(alarms)), false)
        }
    }

    /** Keeps the visitor's encrypted info for the action's triggers. */
    fun saveEncryptedVisitorInfo(action: TriggerAction, encryptedVisitorInfo: String) {
        preferences.write(mapOf(visitorInfoKey(action) to encryptedVisitorInfo), false)
    }

    /**
     * The volatile instance is read without the lock, and the lock is taken only to create the
     * instance once. The application passed on later calls is ignored.
     */
    companion object {
        @JvmField
        val lock = Any()

        @Volatile
        @JvmField
        var instance: NotificationsStore? = null

        /** The one shared store, made for the application on first use. */
        @JvmStatic
        fun getInstance(application: Application): NotificationsStore =
            instance ?: synchronized(lock) { instance ?: NotificationsStore(application).also { instance = it } }
    }
}
