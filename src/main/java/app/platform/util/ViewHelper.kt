/*
 * ViewHelper implements several interfaces with fixed answers. Its record and action callbacks do
 * nothing, and its progress methods report a range from 0 to 1 with no change. Its object factory
 * returns a new empty list, and its open-helper factory builds a FrameworkOpenHelper from a
 * configuration. The companion holds static helpers that are independent of any instance: JSON
 * parsing of enum values, JSON string conversion, line paths, rounded view corners and one-time
 * lifecycle registration.
 */
package app.platform.util

import action.Action
import android.app.Application
import android.content.Context
import android.graphics.Path
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import animation.KeyframesWrapper
import app.dispatch.Placement
import app.lifecycle2.ActivityLifecycleTracker
import json.JsonException
import json.JsonValue
import app.records.ChangeRecord
import app.records.EventRecord
import app.records.RecordListener
import app.records.StateRecord
import ui.shape.RoundedOutlineProvider
import callback.OpenHelperCallback
import com.urbanairship.UALog
import database.OpenHelperConfiguration
import factory.ObjectFactory
import framework.FrameworkOpenHelper
import keyframe.Keyframe
import kotlin.coroutines.CoroutineContext
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import time.ElapsedTimeSafe
import urbanairship.inapp.ButtonLayout

/**
 * Only toString reads type.
 */
public class ViewHelper(@JvmField public val type: Int) :
    Action,
    RecordListener,
    CoroutineContext.Key<CoroutineContext.Element>,
    OpenHelperFactory,
    ElapsedTimeSafe,
    KeyframesWrapper,
    ObjectFactory {

    public override fun isCachedValueEnabled(progress: Float): Boolean =
        throw IllegalStateException("not implemented")

    /**
     * Reports no change at any progress value.
     */
    public override fun isValueChanged(progress: Float): Boolean = false

    public override fun getCurrentKeyframe(): Keyframe<*> = throw IllegalStateException("not implemented")

    /**
     * Each call returns a new, empty mutable list.
     */
    public override fun create(): Any = ArrayList<Any>()

    /**
     * Together with getEndProgress, this makes the progress range 0 to 1 with no start delay.
     */
    public override fun getStartDelayProgress(): Float = 0.0f

    /**
     * Each configuration field is cast to a nullable type and passed on in order. A field holding
     * a value of the wrong type throws ClassCastException.
     */
    public override fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper =
        FrameworkOpenHelper(
            configuration.context as Context?,
            configuration.name as String?,
            configuration.callback as OpenHelperCallback?,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery
        )

    public override fun getEndProgress(): Float = 1.0f

    /**
     * This is wall-clock time, so it can jump if the system clock is changed.
     */
    public override fun getCurrentElapsedTime(): Long = System.currentTimeMillis()

    public override fun perform() {}

    public override fun isEmpty(): Boolean = true

    public override fun onEvent(event: EventRecord) {}

    public override fun onState(state: StateRecord) {}

    public override fun onChange(change: ChangeRecord) {}

    /**
     * Type 10 gives a fixed name. Every other value falls back to the default identity string.
     */
    public override fun toString(): String = when (type) {
        10 -> "CompositionErrorContext"
        else -> super.toString()
    }

    public companion object {

        @JvmStatic
        @Throws(JsonException::class)
        public fun parsePlacement(value: JsonValue): Placement {
            // The value must be a string. Matching against each entry's jsonValue is exact and
            // case-sensitive, and the first entry in declaration order wins. If nothing matches, a
            // JsonException names the bad text.
            val content: String = value.requireString()
            return Placement.entries.firstOrNull { it.jsonValue == content }
                ?: throw JsonException("Invalid placement value $content")
        }

        @JvmStatic
        @Throws(JsonException::class)
        public fun parseButtonLayout(value: JsonValue): ButtonLayout {
            // Uses the same exact first-match rule as parsePlacement, but over ButtonLayout
            // entries.
            val content: String = value.requireString()
            return ButtonLayout.entries.firstOrNull { it.jsonValue == content }
                ?: throw JsonException("Invalid button layout $content")
        }

        @JvmStatic
        public fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            // Each call returns a new Path holding one straight segment. Equal start and end
            // points give a zero-length segment.
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        @JvmStatic
        public fun jsonValueFromString(s: String?): JsonValue? {
            // Null input gives null, while text that fails to parse is logged and gives
            // JsonValue.NULL. Callers can therefore tell missing text from bad text.
            if (s == null) {
                return null
            }
            return try {
                JsonValue.parseString(s)
            } catch (e: JsonException) {
                UALog.e(e, "Unable to parse json value: $s")
                JsonValue.NULL
            }
        }

        @JvmStatic
        public fun jsonValueToString(value: JsonValue?): String? {
            if (value == null) {
                return null
            }
            // Null maps back to null, mirroring jsonValueFromString.
            return value.toFormattedString(false)
        }

        @JvmStatic
        public fun applyCornerRadius(view: ViewGroup, radius: Float) {
            // The radius is given in dp and converted to pixels. For example, 8dp at density 2.0
            // becomes 16px.
            val applyDimension = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                radius,
                view.resources.displayMetrics
            )
            // A zero radius falls back to the plain bounds outline without clipping
            if (applyDimension == 0.0f) {
                view.clipToOutline = false
                view.outlineProvider = ViewOutlineProvider.BOUNDS
                return
            }
            // Clipping is turned on so the view's drawing is cut to the rounded outline.
            view.clipToOutline = true
            view.outlineProvider = RoundedOutlineProvider(applyDimension)
        }

        @JvmStatic
        public fun registerLifecycleCallbacks(application: Application, isForeground: Boolean) {
            // Registers the shared tracker only once
            if (ActivityLifecycleTracker.trackingEnabled) {
                // The trackingEnabled flag is cleared right after registering, so any later call
                // does nothing. If the app is already in the foreground, the count is set to 1 to
                // stand for an activity that started before the tracker was registered.
                val tracker = ActivityLifecycleTracker.instance
                application.registerActivityLifecycleCallbacks(tracker)
                ActivityLifecycleTracker.trackingEnabled = false
                if (isForeground) {
                    ActivityLifecycleTracker.inForeground = true
                    tracker.startedActivityCount = 1
                }
            }
        }
    }
}
