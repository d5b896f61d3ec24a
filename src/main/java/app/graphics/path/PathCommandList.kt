/*
 * Wraps one list whose contents and allowed operations depend on kind, which the constructor
 * fixes: 6 from a capacity, 2 from trackers, 10 from a given list, 13 or any other value from
 * JSON, and any value from the two-argument form. Builder methods append path commands, key/value
 * strings or JavaScript getters. insertSorted and addAllCommands keep SegmentEntry items ordered
 * by range start, applyTrim reads TrimEntry items, createPlan reads a Frame at index 0 and
 * resumeAll drains continuations. Most methods assert that commands is non-null and throw when it
 * is null.
 */
package app.graphics.path

import android.content.Context
import android.graphics.Path
import android.net.ConnectivityManager
import animatable.PlanSource
import animation.ListPlan
import animation.PathPlan
import animation.SinglePlan
import connectivity.ConnectivityController
import constraints.BatteryController
import constraints.NetworkController
import constraints.StorageController
import content.TrimEntry
import icons.IconItem
import icons.IconSource
import java.util.Collections
import json.JsonConvertible
import json.JsonMap
import json.JsonValue
import keyframe.Frame
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import segments.SegmentEntry
import theme.ThemeUtil
import trackers.TrackerSet
import utils.TrimApplier

/// List-backed holder shared by several uses: path commands, sorted segments,
/// icons, controllers and pending continuations. `kind` selects the behaviour.
class PathCommandList : PlanSource {
    @JvmField
    val kind: Int

    @JvmField
    var commands: ArrayList<Any?>?

    constructor(capacity: Int) {
        this.kind = 6
        this.commands = ArrayList(capacity)
    }

    constructor(kind: Int, unused: Byte) {
        this.kind = kind
        this.commands =
            when (kind) {
                // Kind 1 starts with room for 9. Kinds 3, 4, 5, 7, 8 and 11 start empty at the
                // default size, kind 9 has no list, and other kinds reserve 32.
                1 -> ArrayList(9)
                3 -> ArrayList()
                4 -> ArrayList()
                5 -> ArrayList()
                7 -> ArrayList()
                8 -> ArrayList()
                // With no list, the methods that assert non-null throw until insertSorted or
                // addAllCommands creates one; toString for kind 9 prints "".
                9 -> null
                11 -> ArrayList()
                else -> ArrayList(32)
            }
    }

    constructor(kind: Int, json: JsonMap) {
        this.kind = kind
        this.commands =
            when (kind) {
                // Kind 13 reads "icon_end" entries and any other kind reads "icon"; a missing key
                // leaves commands null, and each element is asserted non-null.
                13 -> ThemeUtil.optList("icon_end", json)?.map { IconItem(it!!, IconSource.ICON_END) }
                else -> ThemeUtil.optList("icon", json)?.map { IconItem(it!!, IconSource.ICON) }
            } as ArrayList<Any?>?
    }

    constructor(trackers: TrackerSet) {
        kind = 2
        // Eight controllers in a fixed order. sharedTracker backs four of them, and the last one
        // gets the ConnectivityManager system service from the trackers' context.
        commands =
            arrayListOf<Any?>(
                StorageController(trackers.primaryTracker),
                StorageController(trackers.secondaryTracker, 0.toByte()),
                StorageController(trackers.extraTracker, '\u0000'),
                StorageController(trackers.sharedTracker, 2),
                StorageController(trackers.sharedTracker, 3),
                NetworkController(trackers.sharedTracker),
                BatteryController(trackers.sharedTracker),
                ConnectivityController(trackers.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager))
    }

    constructor(list: ArrayList<Any?>) {
        kind = 10
        // The caller's list is kept, not copied, so changes made through either reference are
        // shared.
        commands = list
    }

    override fun createPlan(): PathPlan {
        val cmd: ArrayList<Any?> = commands!!
        // Needs at least one entry, with a Frame first. An enabled first frame gives SinglePlan
        // over the list with 1; otherwise ListPlan covers the whole list.
        return if ((cmd[0] as Frame).isEnabled()) SinglePlan(cmd, 1) else ListPlan(cmd)
    }

    override fun getCommands(): List<Any?>? {
        return commands
    }

    override fun isSingleEnabled(): Boolean {
        val cmd: ArrayList<Any?> = commands!!
        // True only for a one-entry list whose frame is enabled.
        return cmd.size == 1 && (cmd[0] as Frame).isEnabled()
    }

    /// Appends an entry; kind 1 rejects null.
    fun add(entry: Any?) {
        when (kind) {
            1 ->
                this.commands!!.add(entry ?: throw NullPointerException("Set contributions cannot be null"))
            else -> this.commands!!.add(entry)
        }
    }

    /// Inserts a segment before the first entry with a larger start.
    fun insertSorted(item: SegmentEntry) {
        if (commands == null) {
            commands = ArrayList()
        }
        val list = commands!!
        var inserted = false
        // Scans from the front and needs a strictly larger start, so equal starts keep arrival
        // order: with starts 0, 5, 10, a new 5 lands at index 2, after the old 5. Each insert
        // costs a linear scan.
        for(i in list.indices) {
            if((list[i] as SegmentEntry).range.start > item.range.start) {
                list.add(i, item)
                inserted = true
                break
            }
        }
        if (!inserted) {
            list.add(item)
        }
    }

    /// Inserts every segment of another list in sorted order.
    fun addAllCommands(other: PathCommandList) {
        if (other.commands != null) {
            // Presizes only when this list is null. Every item of other must be a SegmentEntry and
            // is inserted one by one, so the result stays sorted even if other is not.
            if (commands == null) commands = ArrayList(other.commands!!.size)
            (other.commands as ArrayList<SegmentEntry>).forEach(this::insertSorted)
        }
    }

    /// Appends the elements of an array, collection, iterable or iterator.
    fun spreadAll(variable: Any?) {
        val array = commands!!
        when (variable) {
            // null adds nothing; Collection is tested before Iterable so it gets the bulk addAll,
            // and any other type throws.
            null -> {}
            is Array<out Any?> ->
                if (!variable.isEmpty()) {
                    array.ensureCapacity(array.size + variable.size)
                    Collections.addAll<Any?>(array, *variable)
                }
            is Collection<*> -> array.addAll(variable)
            is Iterable<*> -> variable.forEach(array::add)
            is Iterator<*> -> variable.forEach(array::add)
            else -> throw UnsupportedOperationException("Don't know how to spread ${variable::class.java}")
        }
    }

    /// Appends "key=value".
    fun addKeyValue(key: String, value: Any?) {
        // The string template turns a null value into "key=null".
        commands!!.add("$key=$value")
    }

    /// Appends a JavaScript getter that returns the value as JSON.
    fun addJsFunction(name: String, value: JsonConvertible?) {
        // A null value maps to JsonValue.NULL rather than being skipped, so a getter is always
        // appended.
        val result = if (value == null) JsonValue.NULL else value.toJsonValue()
        commands!!.add("_UAirship.$name = function(){return ${result.toFormattedString(java.lang.Boolean.FALSE)};};")
    }

    fun addJsBoolean(name: String, value: String) {
        // The value is passed as a string and wrapped as JSON, whatever its content.
        addJsFunction(name, JsonValue.wrap(value))
    }

    /// Appends the close command.
    fun addClose() {
        commands!!.add(CloseCommand)
    }

    fun moveTo(x: Float, y: Float) {
        commands!!.add(MoveCommand(x, y))
    }

    fun lineTo(x: Float, y: Float) {
        commands!!.add(LineCommand(x, y))
    }

    fun cubicTo(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        x3: Float,
        y3: Float
    ) {
        commands!!.add(CubicCommand(x1, y1, x2, y2, x3, y3))
    }

    fun relativeMoveTo(x: Float, y: Float) {
        commands!!.add(RelativeMoveCommand(x, y))
    }

    fun relativeCubicTo(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        commands!!.add(RelativeCubicCommand(dx1, dy1, dx2, dy2, dx3, dy3))
    }

    fun horizontalLineTo(x: Float) {
        commands!!.add(HorizontalLineCommand(x))
    }

    fun verticalLineTo(y: Float) {
        commands!!.add(VerticalLineCommand(y))
    }

    fun addLength(length: Float) {
        commands!!.add(LengthCommand(length))
    }

    /// Applies the visible trim entries to the path, last entry first.
    fun applyTrim(path: Path) {
        val entries = commands!!
        // Null slots and hidden entries are skipped. Start and end are divided by 100 and offset
        // by 360, so start 25, end 75 and offset 90 reach trimPath as 0.25, 0.75 and 0.25; each
        // entry trims the path as left by the entries after it.
        for (index in entries.indices.reversed()) {
            val entry = entries[index] as TrimEntry? ?: continue
            if (entry.hidden) continue
            TrimApplier.trimPath(path, entry.start.floatValue() / 100.0f, entry.end.floatValue() / 100.0f, entry.offset.floatValue() / 360.0f)
        }
    }

    fun quadTo(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float
    ) {
        commands!!.add(QuadCommand(x1, y1, x2, y2))
    }

    /// Kind 5 prints the list, kind 9 prints one segment per line.
    override fun toString(): String =
        when (kind) {
            5 -> commands!!.toString()
            9 ->
                commands?.joinToString(separator = "") { (it as SegmentEntry).toString() + "\n" } ?: ""
            else -> super.toString()
        }

    /// Resumes every pending continuation with Unit and clears the list.
    fun resumeAll() {
        // Locks the list object itself, and resuming and clearing happen under that one lock, so a
        // continuation added by another thread holding the same lock is either resumed here or
        // kept for the next call. Each element must be a Continuation<Unit>.
        synchronized(commands!!) {
            for (continuation in commands as ArrayList<Continuation<Unit>>) {
                continuation.resume(Unit)
            }

            commands!!.clear()
        }
    }
}
