/*
 * Wrapper holds one untyped value plus an integer kind, and the constructor that runs decides
 * both. Each method casts value to the type it needs, so a call only works on a Wrapper built with
 * the matching constructor. For example, the put methods and build need the map created by
 * Wrapper(17), and get needs kind 15 or a FloatSpec value. Depending on its payload, the class
 * acts as a JSON map builder, a hover listener that delays work on a cascading popup, a source of
 * spring specs per vector component, a provider-backed gateway to entry storage and syncing, or a
 * router from reporting events to an EventReporter.
 */
package app.pex

import android.os.SystemClock
import android.view.MenuItem
import androidx.appcompat.widget.MenuItemHoverListener
import animation.AnimVector
import animation.FloatSpec
import animation.FloatSpecs
import animation.SpringFloatSpec
import cache.CacheProvider
import common.DataHolder
import core.UnsignedInt
import core.UnsignedLong
import defaults.Defaults
import dismissal.ButtonDismissInfo
import dismissal.ClosedInfo
import dismissal.DismissPayload
import dismissal.ExpiredInfo
import events.ReportingEvent
import forms.FormReport
import gestures.GestureReport
import json.JsonConvertible
import json.JsonException
import json.JsonList
import json.JsonMap
import json.JsonValue
import java.util.concurrent.ConcurrentHashMap
import kotlin.collections.K_2
import kotlin.reflect.KClass
import layout.EventNode
import layoutevents.ActionEvent
import layoutevents.ButtonResult
import layoutevents.ClosedResult
import layoutevents.CompletionEvent
import layoutevents.DismissedEvent
import layoutevents.DisplayEvent
import layoutevents.ExpiredResult
import layoutevents.FormEvent
import layoutevents.GestureEvent
import layoutevents.SummaryEvent
import layoutevents.SwipeEvent
import layoutevents.TapEvent
import layoutevents.ViewedEvent
import layoutinfo.ItemAccessibilityRole
import models.EntryModel
import payloads.ReportPayload
import providers.EntryFilter
import providers.Provider
import recording.EventRecorder
import reporter.EventReporter
import storage.StorageManager
import sync.SyncManager
import tasks.PostedTask
import uk.elvivel.pathfinder.MainActivity
import wrapped.WrappedReport

class Wrapper : MenuItemHoverListener, FloatSpecs {
    val kind: Int
    /**
     * Its runtime type is fixed by the constructor, and every method casts it without checking
     * kind first.
     */
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * The unused Int marker only separates this overload from the other Provider constructors,
     * whose Byte and Char markers give kinds 2 and 4.
     */
    constructor(privacyManagerProvider: Provider, marker: Int) {
        kind = 5
        value = privacyManagerProvider
    }

    constructor(actionRunner: Provider) {
        kind = 1
        value = actionRunner
    }

    constructor(listener: EventNode) {
        kind = 8
        value = listener
    }

    constructor(channelProvider: Provider, marker: Byte) {
        kind = 2
        value = channelProvider
    }

    constructor(eventRecorder: EventRecorder) {
        kind = 6
        value = eventRecorder
    }

    constructor(managerProvider: Provider, marker: Char) {
        kind = 4
        value = managerProvider
    }

    constructor(cacheProvider: CacheProvider) {
        kind = 3
        value = cacheProvider
    }

    constructor(storageManager: StorageManager, samWithReceiverResolvers: K_2) {
        kind = 11
        value = samWithReceiverResolvers
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor(context: MainActivity) {
        kind = 7
        value = context
    }

    /**
     * Kind 14 gets a Defaults instance and kind 17 an empty map for the put methods; any other
     * kind leaves value null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> value = Defaults.create()
            17 -> value = HashMap<String, JsonValue>()
        }
    }

    @Throws(JsonException::class)
    constructor(json: JsonMap) {
        kind = 13
        val field = json.get("type") ?: throw JsonException("Missing required field: 'type'", 0)

        // The field is read as a String; the other branches belong to the generic field reader
        val kClass: KClass<*> = String::class
        // Because kClass is fixed to String, the String branch is taken and the type field is read
        // with getString.
        val typeName: String = when (kClass) {
            String::class -> field.getString()
            CharSequence::class -> field.getString()
            Boolean::class -> field.getBoolean(false) as String
            Long::class -> field.asLong(0L) as String
            UnsignedLong::class -> UnsignedLong(field.asLong(0L)) as String
            Double::class -> field.asDouble(0.0) as String
            Float::class -> field.asFloat(0.0f) as String
            Int::class -> field.asInt(0) as String
            UnsignedInt::class -> UnsignedInt(field.asInt(0)) as String
            JsonList::class -> field.asList() as String
            JsonMap::class -> field.asMap() as String
            JsonValue::class -> field as String
            else -> throw JsonException("Invalid type 'String' for field 'type'", 0)
        }

        // The predicate looks only at typeName, so any casing of list_item, such as "List_Item",
        // yields the first role entry and any other text throws.
        val role = ItemAccessibilityRole.entries.firstOrNull { "list_item".equals(typeName, ignoreCase = true) }
            ?: throw JsonException("Invalid LinearLayoutItemInfo.AccessibilityRole type: $typeName", 0)
        value = role
    }

    /**
     * Builds one spring spec per vector component, each with the same damping and stiffness; a
     * 3-component vector gives an array of 3 specs.
     */
    constructor(vector: AnimVector, damping: Float, stiffness: Float) {
        kind = 15
        val size = vector.size()
        value = Array(size) { SpringFloatSpec(damping, stiffness, vector.valueAt(it)) }
    }

    /**
     * The returned JsonMap wraps the map that the put methods filled.
     */
    fun build(): JsonMap {
        return JsonMap(value as HashMap<String, JsonValue>)
    }

    /**
     * Invokes the provider on each call instead of caching the store.
     */
    fun entryStore(): EntryStore {
        return (value as Provider).invoke() as EntryStore
    }

    /**
     * Cancels only the tasks that onItemHoverEnter posted with this menu as their token.
     */
    override fun onItemHoverExit(menu: MenuModel, item: MenuItem) {
        (value as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Resolves the SyncManager from the provider and returns the sync result, rethrowing its
     * exception if the sync failed.
     */
    suspend fun runSync(): Any? {
        val syncManager = (value as Provider).invoke() as SyncManager
        return syncManager.performSync().getOrThrow()
    }

    /**
     * Loads every entry and filters in memory, keeping those whose id equals filter.id.
     */
    suspend fun entriesFor(filter: EntryFilter): List<EntryModel> {
        val entries = entryStore().dao.getAll()
        return entries.filter { it.id == filter.id }.map { EntryModel(it) }
    }

    suspend fun allEntries(): List<EntryModel> {
        val entries = entryStore().dao.getAll()
        return entries.map { EntryModel(it) }
    }

    /**
     * Here and in putValue the value comes before the key, the reverse of the other put methods.
     */
    fun putLong(number: Long, key: String) {
        put(key, JsonValue.wrap(number))
    }

    /**
     * For kind 15, index picks the spring spec of that vector component; for other kinds the
     * single FloatSpec is returned and index is ignored.
     */
    override fun get(index: Int): FloatSpec {
        return when (kind) {
            15 -> (value as Array<SpringFloatSpec>)[index]
            else -> value as FloatSpec
        }
    }

    /**
     * A null text removes the key directly, without going through put.
     */
    fun putString(key: String, text: String?) {
        if (text != null) {
            put(key, JsonValue.wrap(text))
            return
        }
        (value as HashMap<String, JsonValue>).remove(key)
    }

    // Null values and JSON nulls remove the key instead of being stored
    fun put(key: String, item: JsonConvertible?) {
        val map = value as HashMap<String, JsonValue>
        if (item == null) {
            map.remove(key)
            return
        }
        val jsonValue = item.toJsonValue()
        if (jsonValue.isNull()) {
            map.remove(key)
            return
        }
        map[key] = jsonValue
    }

    fun putBoolean(key: String, flag: Boolean) {
        put(key, JsonValue.wrap(flag))
    }

    /**
     * Each entry goes through put, so JSON nulls in the source drop the key here, and keys already
     * present are overwritten.
     */
    fun putAll(json: JsonMap) {
        for (entry in json.map.entries) {
            put(entry.key as String, entry.value as JsonConvertible)
        }
    }

    /**
     * Clears every pending task on the handler, then finds the position of the hovered menu among
     * the showing menus.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val popup = value as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val menus = popup.showingMenus
        val size = menus.size
        var index = 0
        while (true) {
            if (index >= size) {
                // -1 marks a menu that is not showing; then nothing is posted, but earlier tasks
                // stay cleared.
                index = -1
                break
            }
            if (menu === (menus[index] as PopupMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        // The menu shown after the hovered one, if any
        val nextInfo = if (index < menus.size) menus[index] as PopupMenuInfo else null
        // The menu is the token, so onItemHoverExit can cancel this task before it runs 200 ms
        // from now. With three showing menus, hovering index 1 posts with menus[2], and hovering
        // index 2 posts with null.
        handler.postAtTime(PostedTask(this, nextInfo, item, menu, 6), menu, SystemClock.uptimeMillis() + 200L)
    }

    fun putValue(obj: Any?, key: String) {
        put(key, JsonValue.wrap(obj))
    }

    /**
     * First reports the event in a form chosen by its type, then updates the listener state for
     * dismissals only.
     */
    fun onReportingEvent(event: ReportingEvent) {
        val listener = value as EventNode
        val reporter = listener.target as EventReporter
        if (event is ViewedEvent) {
            reporter.report(ReportPayload(event.payload), event.data)
        } else if (event is DismissedEvent) {
            val time = event.time
            val result = event.result
            val layoutData = event.layoutData
            // Only button, closed and expired results produce a dismissal report; a dismissal with
            // any other result reports nothing.
            if (result is ButtonResult) {
                val identifier = result.identifier
                val description = result.description
                reporter.report(EventNode(DismissPayload(ButtonDismissInfo(identifier, description), time, null)), layoutData)
            } else if (result == ClosedResult) {
                reporter.report(EventNode(DismissPayload(ClosedInfo, time, null)), layoutData)
            } else if (result == ExpiredResult) {
                reporter.report(EventNode(DismissPayload(ExpiredInfo, time, null)), layoutData)
            }
        } else if (event is TapEvent) {
            reporter.report(WrappedReport(event.payload), event.data)
        } else if (event is FormEvent) {
            reporter.report(FormReport(event.payload), event.data)
        } else if (event is ActionEvent) {
            reporter.report(EventNode(event.payload), event.data)
        } else if (event is CompletionEvent) {
            reporter.report(DataHolder(event.payload), event.data)
        } else if (event is DisplayEvent) {
            // Display events share FormReport with form events, and summary events share
            // WrappedReport with tap events.
            reporter.report(FormReport(event.payload), event.data)
        } else if (event is GestureEvent) {
            reporter.report(GestureReport(event.payload), event.data)
        } else if (event is SwipeEvent) {
            reporter.report(ReportPayload(event.payload), event.data)
        } else if (event is SummaryEvent) {
            reporter.report(WrappedReport(event.payload), event.data)
        }

        // A button dismissal passes its own flag on, while closed and expired dismissals both set
        // the state to false.
        if (event is DismissedEvent) {
            val result = event.result
            if (result is ButtonResult) {
                listener.updateState(result.flag)
                return
            }
            if (result == ClosedResult) {
                listener.updateState(false)
                return
            }
            if (result == ExpiredResult) {
                listener.updateState(false)
            }
        }
    }
}
