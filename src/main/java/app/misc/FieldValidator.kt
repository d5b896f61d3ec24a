/*
 * Gathers static helpers of several kinds: typed JSON readers that build BorderStyle, Condition,
 * ScheduleInfo and BucketRange objects, Android permission resolution, device-model checks,
 * duration and scheduling arithmetic, Compose node emission for debugger widgets, and byte-level
 * zip and OBU handling. For permissions, getRequiredPermissions asks hasPermission or
 * getLocationPermission whether each candidate is declared, getPermissionStatus falls back to
 * checkPermissionDenied with its SharedPreferences flag, and strongestStatus merges status codes.
 * The only mutable state is the audioManager cache, which getAudioManager fills under the object's
 * lock. The composable helpers need a RuntimeComposer and pair startRestartGroup with
 * endRestartGroup.
 */
package app.misc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.hardware.camera2.CaptureRequest
import android.media.AudioManager
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.O0_2
import androidx.core.view.allViews
import audience.BucketRange
import audienceparsing.AudienceConditionParser
import app.task.TaskRunner
import app.model.BorderStyle
import app.model.ComposeLambda
import app.model.CornerRadii
import app.model.CornerStyle
import boxes.BoxPolicies
import app.util.HandlerWrapper
import builtinchecks.BuiltinChecks
import builtins.SpecialBuiltins
import callbacks.PositionCallback
import checks.Conditions
import com.seldevel.debugger.DebuggerViewModel
import com.seldevel.debugger.ui.J_2
import com.seldevel.debugger.ui.U_2
import com.urbanairship.UALog
import common.BackgroundExecutors
import common.ConditionLatch
import composables.ComposableLambdas
import conditions.Condition
import conditions.ConditionType
import conditions.TimeWindowCondition
import items.DebugContentItem as StyledContainer
import app.pager.ContentLambda
import debuglambdas.PanelContentLambda
import debugui.DebugLocals
import debugui.FabRestartLambda
import debugui.PanelHost
import descriptors.CallableMember
import durations.SpanUnit
import durations.SpanUnits
import durations.TimeSpan
import durationutil.TimeSpanConversions
import app.messagecenter.MessageListLambda
import enterexit.EnterAnimation
import enterexit.ExitAnimation
import enterexit.NodeKeys
import enterexit.Transitions
import errors.Errors
import events.EventMetadata
import foundation.LayoutOrientation
import ids.IdGenerator
import images.Images
import json.JsonException
import json.JsonList
import json.JsonMap
import json.JsonValue
import kotlin.math.sqrt
import kotlin.reflect.KClass
import kotlin.text.z_2
import app.work.impl.SwitchLambda
import lazylayout.ListLayoutInfo
import lazylayout.ListLayoutInfoImpl
import material.LocalProviders
import media.ObuUnit
import modifiers.ModifierClips
import modifiers.ModifierTransforms
import parsing.JsonParsers
import app.compat.PermissionCompat
import pooling.PoolingListeners
import relocation.IntoViewParent
import resolve.DescriptorNames
import resources.Painters
import ruleparsing.RuleConditionParser
import runtime.ComposerMarkers
import runtime.RuntimeCalls
import runtime.RuntimeComposer
import runtime.ValueHolder
import schedules.ScheduleInfo
import shapes.RoundedShapes
import stylemetrics.StyleMetrics
import styles.ComponentStyle
import styling.StyleModifiers
import text.LinkMarker
import text.StyledText
import text.TextRanges
import theme.DebugTheme
import theme.ThemeLocals
import timing.TimeRangeParser
import tooltip.TooltipAlignment
import transitions.AnimationSpecs
import transitions.Animations
import transitions.TransitionState
import typeattrs.UsageAttributes
import typeparams.TypeParameter
import types.ProjectionKind
import types.TypeUsageKind
import ui.Alignments
import ui.ModifierMaterializer
import modifier.ModifierNode as NodeEntry
import uinode.Delegatable
import uinode.Delegator
import uinode.NodeLookups
import uinode.NodeSetters
import units.DpValue
import types.Variance
import vectors.MutableVector as NodeVector
import visibility.ConditionState
import visibility.StateCondition
import app.layout.ScreenOrientation
import app.layout.WindowInfo
import work.Backoff
import zip.CentralDirectory
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.zip.ZipException

object FieldValidator {

    @JvmField
    var audioManager: AudioManager? = null

    /**
     * A null value gives null. With target fixed to Int::class, the value is read through
     * asInt(0).
     */
    private fun parseCornerValue(g: JsonValue?, field: String): Int? {
        if (g == null) return null
        val target: KClass<*> = Int::class
        return when (target) {
            String::class -> g.optString() as Int?
            CharSequence::class -> g.optString() as Int?
            Boolean::class -> g.getBoolean(false) as Int?
            Long::class -> g.asLong(0L) as Int?
            ULong::class -> g.asLong(0L).toULong() as Int?
            Double::class -> g.asDouble(0.0) as Int?
            Float::class -> g.asFloat(0f) as Int?
            Int::class -> g.asInt(0)
            UInt::class -> g.asInt(0).toUInt() as Int?
            JsonList::class -> g.getList() as Int?
            JsonMap::class -> g.optMap() as Int?
            JsonValue::class -> g as Int?
            else -> throw JsonException("Invalid type 'Integer' for field '$field'", 0)
        }
    }

    /**
     * Builds a BorderStyle from a JSON object holding radius, stroke_width, an optional
     * stroke_color map and an optional corner_radius map of four per-corner integers.
     */
    @JvmStatic
    fun parseBorderStyle(json: JsonMap): BorderStyle {
        val radius = json.opt("radius").getInteger()
        val strokeWidth = json.opt("stroke_width").getInteger()
        // stroke_color is optional; when present it must be a map (requireMap), and the whole
        // value is then handed to CornerStyle.
        val strokeColor = json.get("stroke_color")?.let { it.requireMap(); CornerStyle(it) }

        val cornersKey = json.get("corner_radius")

        // Each corner is read on its own, so a corner_radius map holding only top_left gives
        // CornerRadii(that value, null, null, null); a corner_radius that is not a map fails in
        // requireMap.
        val corners = cornersKey?.let { element ->
            element.requireMap().let { map ->
                CornerRadii(
                    parseCornerValue(map.get("top_left"), "top_left"),
                    parseCornerValue(map.get("top_right"), "top_right"),
                    parseCornerValue(map.get("bottom_left"), "bottom_left"),
                    parseCornerValue(map.get("bottom_right"), "bottom_right"),
                )
            }
        }

        return BorderStyle(
            radius,
            strokeWidth,
            strokeColor,
            corners
        )
    }

    /**
     * Parses one trigger condition, choosing a parser by the type field: ordinal 0 builds a
     * TimeWindowCondition, 1 goes to RuleConditionParser and 2 to AudienceConditionParser.
     */
    @JvmStatic
    @Throws(JsonException::class)
    fun parseTrigger(value: JsonValue): Condition {
        val map = value.requireMap()
        return try {
            // The branch is picked by enum ordinal, so reordering ConditionType's constants
            // changes which parser handles each type.
            val triggerType = ConditionType.Companion.fromJson(map.require("type"))
            when (triggerType.ordinal) {
                0 -> {
                    val content = value.requireMap()
                    // time_range is required, while time_zone is optional and a missing key passes
                    // null as the zone.
                    TimeWindowCondition(
                        TimeRangeParser.fromJson(content.require("time_range")),
                        content.get("time_zone")?.let { JsonParsers.parseTimeZone(it) }
                    )
                }

                // Ordinals 1 and 2 hand the whole original value to their parsers, not the map
                // extracted above.
                1 ->
                    RuleConditionParser.fromJson(value)

                2 ->
                    AudienceConditionParser.fromJson(value)

                else -> throw NoWhenBranchMatchedException()
            }
        } catch (e: IllegalArgumentException) {
            // Wrapping the IllegalArgumentException in a JsonException, with the original as
            // cause, lets callers handle the single declared exception type.
            throw JsonException("Invalid parameter", e)
        }
    }

    /**
     * Builds a ScheduleInfo from a JSON object; schedule_id is the only required field, and
     * because it is the first argument evaluated, a missing one throws JsonException before any
     * other field is read.
     */
    @JvmStatic
    @Throws(JsonException::class)
    fun parseScheduledAction(value: JsonValue): ScheduleInfo {
        val map = value.requireMap()
        // Defaults for absent keys: trigger_session_id gets a fresh IdGenerator.newId value,
        // additional_audience_check_result is true and PRIORITY, matched in upper case as written,
        // is 0. For example {"schedule_id":"a"} yields those three defaults with every other field
        // null; campaigns and reporting_context are passed on as raw JsonValue.
        return ScheduleInfo(
            parseStringField(map.get("schedule_id") ?: throw JsonException("Missing required field: 'schedule_id'", 0), "schedule_id")!!,
            map.get("product_id")?.let { parseStringField(it, "product_id") },
            map.get("campaigns"),
            map.get("contact_id")?.let { parseStringField(it, "contact_id") },
            map.get("experiment_result")
                ?.let { JsonParsers.parseExperimentResult(it.requireMap()) },
            map.get("reporting_context"),
            map.get("trigger_session_id")?.let { parseStringField(it, "trigger_session_id") } ?: IdGenerator.newId("toString(...)"),
            map.get("additional_audience_check_result")?.let { parseBooleanField(it, "additional_audience_check_result") } ?: true,
            map.get("PRIORITY")?.let { parseCornerValue(it, "PRIORITY") } ?: 0
        )
    }

    /**
     * With target fixed to String::class only the first branch runs, so the result is
     * g.optString(); field appears only in the exception message.
     */
    private fun parseStringField(g: JsonValue, field: String): String? {
        val target: KClass<*> = String::class
        return when (target) {
            String::class -> g.optString()
            CharSequence::class -> g.optString()
            Boolean::class -> g.getBoolean(false) as String?
            Long::class -> g.asLong(0L) as String?
            ULong::class -> g.asLong(0L).toULong() as String?
            Double::class -> g.asDouble(0.0) as String?
            Float::class -> g.asFloat(0f) as String?
            Int::class -> g.asInt(0) as String?
            UInt::class -> g.asInt(0).toUInt() as String?
            JsonList::class -> g.getList() as String?
            JsonMap::class -> g.optMap() as String?
            JsonValue::class -> g as String?
            else -> throw JsonException("Invalid type 'String' for field '$field'", 0)
        }
    }

    /**
     * With target fixed to Boolean::class the result is g.getBoolean(false); field appears only in
     * the exception message.
     */
    private fun parseBooleanField(g: JsonValue, field: String): Boolean? {
        val target: KClass<*> = Boolean::class
        return when (target) {
            String::class -> g.optString() as Boolean?
            CharSequence::class -> g.optString() as Boolean?
            Boolean::class -> g.getBoolean(false)
            Long::class -> g.asLong(0L) as Boolean?
            ULong::class -> g.asLong(0L).toULong() as Boolean?
            Double::class -> g.asDouble(0.0) as Boolean?
            Float::class -> g.asFloat(0f) as Boolean?
            Int::class -> g.asInt(0) as Boolean?
            UInt::class -> g.asInt(0).toUInt() as Boolean?
            JsonList::class -> g.getList() as Boolean?
            JsonMap::class -> g.optMap() as Boolean?
            JsonValue::class -> g as Boolean?
            else -> throw JsonException("Invalid type 'Boolean' for field '$field'", 0)
        }
    }

    /**
     * Reads an optional hash bucket range whose absent bounds default to 0 and Long.MAX_VALUE:
     * {"min_hash_bucket": 10} gives BucketRange(10, Long.MAX_VALUE), and an empty map gives
     * BucketRange(0, Long.MAX_VALUE).
     */
    @JvmStatic
    fun parseHashBucketRange(json: JsonMap): BucketRange? {
        return try {
            val min = json.get("min_hash_bucket")?.let { parseLongField(it, "min_hash_bucket") } ?: 0L
            val max = json.get("max_hash_bucket")?.let { parseLongField(it, "max_hash_bucket") } ?: Long.MAX_VALUE
            BucketRange(min, max)
        } catch (e: JsonException) {
            UALog.e { "Skipping invalid hash bucket range payload: $json" }
            null
        }
    }

    /**
     * With target fixed to Long::class the result is g.asLong(0L); field appears only in the
     * exception message.
     */
    private fun parseLongField(g: JsonValue, field: String): Long? {
        val target: KClass<*> = Long::class
        return when (target) {
            String::class -> g.optString() as Long?
            CharSequence::class -> g.optString() as Long?
            Boolean::class -> g.getBoolean(false) as Long?
            Long::class -> g.asLong(0L)
            ULong::class -> g.asLong(0L).toULong() as Long?
            Double::class -> g.asDouble(0.0) as Long?
            Float::class -> g.asFloat(0f) as Long?
            Int::class -> g.asInt(0) as Long?
            UInt::class -> g.asInt(0).toUInt() as Long?
            JsonList::class -> g.getList() as Long?
            JsonMap::class -> g.optMap() as Long?
            JsonValue::class -> g as Long?
            else -> throw JsonException("Invalid type 'Long' for field '$field'", 0)
        }
    }

    /**
     * Decides whether a callable is one of the special builtin members or overrides one. A name
     * outside SpecialBuiltins.names returns false at once; a matching fully qualified name with no
     * value parameters returns true; otherwise only members from builtins are followed up their
     * overridden descriptors, and one matching ancestor is enough.
     */
    @JvmStatic
    fun isBuiltinSpecialOverride(callableMemberDescriptor: CallableMember): Boolean {
        if (callableMemberDescriptor.name !in SpecialBuiltins.names) return false
        if (DescriptorNames.fqNameOf(callableMemberDescriptor) in SpecialBuiltins.fqNames &&
            callableMemberDescriptor.valueParameters.isEmpty()
        ) return true
        if (!BuiltinChecks.isFromBuiltins(callableMemberDescriptor)) return false
        val overridden = callableMemberDescriptor.overriddenDescriptors
        if (overridden.isEmpty()) return false
        // Recursion stops at descriptors that are not from builtins or that override nothing, so
        // the walk ends at the top of each override chain.
        return overridden.any { isBuiltinSpecialOverride(it) }
    }

    /**
     * True when annotations exist and at least one LinkMarker annotation's range intersects the
     * whole text range 0 to text.length; null annotations give false.
     */
    @JvmStatic
    fun StyledText.hasClickableSpan(): Boolean {
        val text: String = this.text
        val spans = this.annotations
        return spans != null &&
            spans.any { it.item is LinkMarker && TextRanges.intersects(0, text.length, it.start, it.end) }
    }

    /**
     * Reports whether val counts as available: true at once when permissionsList already holds it,
     * otherwise true only when the app's own PackageInfo lists it among requestedPermissions,
     * meaning it is declared in the manifest. Whether it is granted is not checked. A null
     * context, null package info or any exception yields false with a debug log under the
     * permissions_handler tag.
     */
    @JvmStatic
    fun hasPermission(context: Context?, `val`: String, permissionsList: ArrayList<String>?): Boolean {
        try {
            var needPermissionAlreadyAdded = false

            // A permission already collected in permissionsList counts as declared without
            // consulting PackageManager; a null list skips this step.
            if (permissionsList != null) {
                for (permission in permissionsList) {
                    if (permission == `val`) {
                        needPermissionAlreadyAdded = true
                        break
                    }
                }
            }
            if (needPermissionAlreadyAdded) {
                return true
            } else {

                if (context == null) {
                    Log.d("permissions_handler", "Unable to detect current Activity or App Context.")
                    return false
                } else {
                    val info: PackageInfo?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        info = context.packageManager.getPackageInfo(
                            context.packageName,
                            PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
                        )
                    } else {
                        info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
                    }
                    if (info == null) {
                        Log.d(
                            "permissions_handler",
                            "Unable to get Package info, will not be able to determine permissions to request."
                        )
                        return false
                    }

                    val permissions = info.requestedPermissions
                    val count = permissions!!.size
                    // Exact string comparison against each requested permission; the first match
                    // returns true, and reaching the end returns false.
                    for (index in 0 until count) {
                        val permission = permissions[index]
                        if (permission == `val`) {
                            return true
                        }
                    }
                    return false
                }
            }
        } catch (e: Exception) {
            // Any failure inside, such as PackageManager.NameNotFoundException or a null
            // requestedPermissions array reaching the !! above, ends up here and is treated as not
            // declared.
            Log.d("permissions_handler", "Unable to check manifest for permission: ", e)
            return false
        }
    }

    /**
     * Maps a numeric permission code to the manifest permissions worth requesting, adding each
     * candidate only when hasPermission finds it declared. SDK-gated codes add nothing on older
     * releases, so the list can be empty; null is returned only for codes 6, 11 and 20, and for 18
     * and 19 below Android 10 (Q).
     */
    @JvmStatic
    fun getRequiredPermissions(permissionValue: Int, context: Context?): ArrayList<String>? {
        val permissionsList = ArrayList<String>()
        when (permissionValue) {
            // Codes 0 and 37 share a branch and check WRITE_CALENDAR before READ_CALENDAR, so the
            // list keeps that order when both are declared.
            0, 37 -> {
                if (hasPermission(context, "android.permission.WRITE_CALENDAR", permissionsList)) permissionsList.add(
                    "android.permission.WRITE_CALENDAR"
                )
                if (hasPermission(context, "android.permission.READ_CALENDAR", permissionsList)) permissionsList.add(
                    "android.permission.READ_CALENDAR"
                )
            }

            1 -> if (hasPermission(context, "android.permission.CAMERA", permissionsList)) permissionsList.add("android.permission.CAMERA")
            2 -> {
                if (hasPermission(context, "android.permission.READ_CONTACTS", permissionsList)) permissionsList.add(
                    "android.permission.READ_CONTACTS"
                )
                if (hasPermission(context, "android.permission.WRITE_CONTACTS", permissionsList)) permissionsList.add(
                    "android.permission.WRITE_CONTACTS"
                )
                if (hasPermission(context, "android.permission.GET_ACCOUNTS", permissionsList)) permissionsList.add(
                    "android.permission.GET_ACCOUNTS"
                )
            }

            // Code 4 on Q and later asks only for background location; codes 3 and 5, and code 4
            // before Q, ask for coarse then fine. For example, code 4 on API 29 with
            // ACCESS_BACKGROUND_LOCATION declared returns [ACCESS_BACKGROUND_LOCATION].
            3, 4, 5 -> if (permissionValue == 4 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION", permissionsList)) permissionsList.add("android.permission.ACCESS_BACKGROUND_LOCATION")
            } else {
                if (hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION", permissionsList)) permissionsList.add(
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                if (hasPermission(context, "android.permission.ACCESS_FINE_LOCATION", permissionsList)) permissionsList.add(
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            }

            // These codes return null rather than an empty list, so callers can tell them apart
            // from a code whose permissions are simply undeclared.
            6, 11, 20 -> return null
            7, 14 -> if (hasPermission(context, "android.permission.RECORD_AUDIO", permissionsList)) permissionsList.add("android.permission.RECORD_AUDIO")
            8 -> {
                if (hasPermission(context, "android.permission.READ_PHONE_STATE", permissionsList)) permissionsList.add("android.permission.READ_PHONE_STATE")
                // READ_PHONE_NUMBERS is considered only above Q, that is API 30 and later, because
                // the comparison is strictly greater.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && hasPermission(context, "android.permission.READ_PHONE_NUMBERS", permissionsList)) permissionsList.add(
                    "android.permission.READ_PHONE_NUMBERS"
                )
                if (hasPermission(context, "android.permission.CALL_PHONE", permissionsList)) permissionsList.add("android.permission.CALL_PHONE")
                if (hasPermission(context, "android.permission.READ_CALL_LOG", permissionsList)) permissionsList.add("android.permission.READ_CALL_LOG")
                if (hasPermission(context, "android.permission.WRITE_CALL_LOG", permissionsList)) permissionsList.add("android.permission.WRITE_CALL_LOG")
                if (hasPermission(context, "com.android.voicemail.permission.ADD_VOICEMAIL", permissionsList)) permissionsList.add(
                    "com.android.voicemail.permission.ADD_VOICEMAIL"
                )
                if (hasPermission(context, "android.permission.USE_SIP", permissionsList)) permissionsList.add("android.permission.USE_SIP")
                if (hasPermission(context, "android.permission.ANSWER_PHONE_CALLS", permissionsList)) permissionsList.add("android.permission.ANSWER_PHONE_CALLS")
            }

            9 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasPermission(context, "android.permission.READ_MEDIA_IMAGES", permissionsList)) permissionsList.add("android.permission.READ_MEDIA_IMAGES")
            12 -> if (hasPermission(context, "android.permission.BODY_SENSORS", permissionsList)) permissionsList.add("android.permission.BODY_SENSORS")
            13 -> {
                if (hasPermission(context, "android.permission.SEND_SMS", permissionsList)) permissionsList.add("android.permission.SEND_SMS")
                if (hasPermission(context, "android.permission.RECEIVE_SMS", permissionsList)) permissionsList.add("android.permission.RECEIVE_SMS")
                if (hasPermission(context, "android.permission.READ_SMS", permissionsList)) permissionsList.add("android.permission.READ_SMS")
                if (hasPermission(context, "android.permission.RECEIVE_WAP_PUSH", permissionsList)) permissionsList.add("android.permission.RECEIVE_WAP_PUSH")
                if (hasPermission(context, "android.permission.RECEIVE_MMS", permissionsList)) permissionsList.add("android.permission.RECEIVE_MMS")
            }

            15 -> {
                if (hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE", permissionsList)) permissionsList.add("android.permission.READ_EXTERNAL_STORAGE")
                // WRITE_EXTERNAL_STORAGE is added only before Q, or on Q itself when the app still
                // runs with legacy external storage; from API 30 on only READ_EXTERNAL_STORAGE can
                // be added.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && Environment.isExternalStorageLegacy()) {
                    if (hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", permissionsList)) permissionsList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                }
            }

            16 -> if (hasPermission(context, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", permissionsList)) permissionsList.add("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")
            17 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasPermission(context, "android.permission.POST_NOTIFICATIONS", permissionsList)) permissionsList.add("android.permission.POST_NOTIFICATIONS")
            // Below Q codes 18 and 19 return null instead of an empty list; on Q and later they
            // add their permission when it is declared.
            18 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return null
            } else if (hasPermission(context, "android.permission.ACCESS_MEDIA_LOCATION", permissionsList)) permissionsList.add("android.permission.ACCESS_MEDIA_LOCATION")
            19 -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return null
            } else if (hasPermission(context, "android.permission.ACTIVITY_RECOGNITION", permissionsList)) permissionsList.add("android.permission.ACTIVITY_RECOGNITION")
            21 -> if (hasPermission(context, "android.permission.BLUETOOTH", permissionsList)) permissionsList.add("android.permission.BLUETOOTH")
            22 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && hasPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE", permissionsList)) permissionsList.add(
                "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
            23 -> if (hasPermission(context, "android.permission.SYSTEM_ALERT_WINDOW", permissionsList)) permissionsList.add("android.permission.SYSTEM_ALERT_WINDOW")
            24 -> if (hasPermission(context, "android.permission.REQUEST_INSTALL_PACKAGES", permissionsList)) permissionsList.add("android.permission.REQUEST_INSTALL_PACKAGES")
            27 -> if (hasPermission(context, "android.permission.ACCESS_NOTIFICATION_POLICY", permissionsList)) permissionsList.add("android.permission.ACCESS_NOTIFICATION_POLICY")
            // Codes 28 to 30 go through getLocationPermission and add nothing below Android 12
            // (S). On S and later the specific Bluetooth permission wins when declared; otherwise
            // ACCESS_FINE_LOCATION is added if that is declared, so BLUETOOTH_SCAN missing but
            // fine location declared gives [ACCESS_FINE_LOCATION].
            28 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permission = getLocationPermission(context, "android.permission.BLUETOOTH_SCAN")
                    if (permission != null) permissionsList.add(permission)
                }
            }

            29 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permission = getLocationPermission(context, "android.permission.BLUETOOTH_ADVERTISE")
                    if (permission != null) permissionsList.add(permission)
                }
            }

            30 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permission = getLocationPermission(context, "android.permission.BLUETOOTH_CONNECT")
                    if (permission != null) permissionsList.add(permission)
                }
            }

            31 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasPermission(context, "android.permission.NEARBY_WIFI_DEVICES", permissionsList)) permissionsList.add("android.permission.NEARBY_WIFI_DEVICES")
            32 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasPermission(context, "android.permission.READ_MEDIA_VIDEO", permissionsList)) permissionsList.add("android.permission.READ_MEDIA_VIDEO")
            33 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasPermission(context, "android.permission.READ_MEDIA_AUDIO", permissionsList)) permissionsList.add("android.permission.READ_MEDIA_AUDIO")
            34 -> if (hasPermission(context, "android.permission.SCHEDULE_EXACT_ALARM", permissionsList)) permissionsList.add("android.permission.SCHEDULE_EXACT_ALARM")
            35 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasPermission(context, "android.permission.BODY_SENSORS_BACKGROUND", permissionsList)) permissionsList.add(
                "android.permission.BODY_SENSORS_BACKGROUND"
            )
            36 -> if (hasPermission(context, "android.permission.WRITE_CALENDAR", permissionsList)) permissionsList.add("android.permission.WRITE_CALENDAR")
        }

        // Codes that match no branch, such as 10, 25 or 26, fall through to here and return an
        // empty list.
        return permissionsList
    }

    /**
     * Picks one permission string or null, calling hasPermission with a null list so only the
     * manifest counts. On S and later the specific permission is preferred and fine location is
     * the fallback; on Q and later the answer is fine location alone; before Q fine is tried
     * first, then coarse.
     */
    @JvmStatic
    fun getLocationPermission(context: Context?, specificPermission: String): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && hasPermission(context, specificPermission, null)) {
            return specificPermission
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return if (hasPermission(context, "android.permission.ACCESS_FINE_LOCATION", null)) "android.permission.ACCESS_FINE_LOCATION" else null
        } else {
            return if (hasPermission(context, "android.permission.ACCESS_FINE_LOCATION", null)) "android.permission.ACCESS_FINE_LOCATION" else if (hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION", null)) "android.permission.ACCESS_COARSE_LOCATION" else null
        }
    }

    /**
     * Any status other than PERMISSION_DENIED maps to 1; a denial is refined by
     * checkPermissionDenied into 0 or 4.
     */
    @JvmStatic
    fun getPermissionStatus(activity: Activity?, permission: String, permissionStatus: Int): Int {
        return if (permissionStatus != PackageManager.PERMISSION_DENIED) {
            1
        } else {
            checkPermissionDenied(activity, permission)
        }
    }

    /**
     * Tells a first denial (0) from a repeated one (4) using shouldShowRationale and a boolean
     * kept in private SharedPreferences named after the permission. Trace: with no stored flag and
     * rationale true, the flag is stored and 0 returned; on a later denial with rationale false,
     * wasDenied inverts it to true and 4 is returned. A null activity always gives 0.
     */
    @JvmStatic
    fun checkPermissionDenied(activity: Activity?, permission: String): Int {
        if (activity != null) {
            val sp = activity.getSharedPreferences(permission, 0)
            val wasDenied = sp.getBoolean("sp_permission_handler_permission_was_denied_before", false)
            var isDenied = PermissionCompat.shouldShowRationale(activity, permission)
            isDenied = if (wasDenied) !isDenied else isDenied
            if (!wasDenied && isDenied) {
                val editor = sp.edit()
                editor.putBoolean("sp_permission_handler_permission_was_denied_before", true)
                editor.apply()
            }
            if (wasDenied && isDenied) {
                return 4
            }
        }
        return 0
    }

    /**
     * Collapses several status codes into one by fixed precedence 4, then 2, then 0, then 3; a set
     * holding none of these, including an empty one, yields 1. For example {1, 0, 3} gives 0. The
     * result is never null despite the nullable type.
     */
    @JvmStatic
    fun strongestStatus(set: HashSet<Int>): Int? {
        if (set.contains(4)) return 4
        if (set.contains(2)) return 2
        if (set.contains(0)) return 0
        if (set.contains(3)) return 3
        return 1
    }

    /**
     * Integer division puts every code from 200 to 299 into the success bucket: 204 / 100 is 2,
     * while 199 gives 1 and 300 gives 3.
     */
    @JvmStatic
    fun isSuccessStatus(code: Int): Boolean {
        return code / 100 == 2
    }

    /**
     * Rethrows VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError
     * unchanged and returns normally for every other throwable, so a caller can run it first
     * inside a catch-all and then handle what remains.
     */
    @JvmStatic
    fun throwIfFatal(throwable: Throwable) {
        if (throwable is VirtualMachineError) {
            throw throwable
        }
        if (throwable is ThreadDeath) {
            throw throwable
        }
        if (throwable is LinkageError) {
            throw throwable
        }
    }

    /**
     * The manufacturer is tested against "Blu" through z_2.k with a true flag, and the brand gets
     * the same test only when the manufacturer fails; the model must then equal "studio x10"
     * ignoring case.
     */
    @JvmStatic
    fun isBluStudioX10(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!z_2.k(manufacturer, "Blu", true)) {
            val brand = Build.BRAND
            if (!z_2.k(brand, "Blu", true)) return false
        }
        return "studio x10".equals(Build.MODEL, ignoreCase = true)
    }

    /**
     * Same manufacturer-then-brand gate with "Itel", followed by a case-insensitive match of the
     * whole model string.
     */
    @JvmStatic
    fun isItelW6004(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!z_2.k(manufacturer, "Itel", true)) {
            val brand = Build.BRAND
            if (!z_2.k(brand, "Itel", true)) return false
        }
        return "itel w6004".equals(Build.MODEL, ignoreCase = true)
    }

    /**
     * Same gate with "Motorola"; only the exact model "moto e13", in any case, passes.
     */
    @JvmStatic
    fun isMotoE13(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!z_2.k(manufacturer, "Motorola", true)) {
            val brand = Build.BRAND
            if (!z_2.k(brand, "Motorola", true)) return false
        }
        return "moto e13".equals(Build.MODEL, ignoreCase = true)
    }

    /**
     * Same gate with "Positivo", then a case-insensitive match on "twist 2 pro".
     */
    @JvmStatic
    fun isPositivoTwist2Pro(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!z_2.k(manufacturer, "Positivo", true)) {
            val brand = Build.BRAND
            if (!z_2.k(brand, "Positivo", true)) return false
        }
        return "twist 2 pro".equals(Build.MODEL, ignoreCase = true)
    }

    /**
     * Unlike the exact-model checks, the model here goes to z_2.t with "SM-A536" and a false flag
     * instead of a case-insensitive equals.
     */
    @JvmStatic
    fun isSamsungSmA536(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!z_2.k(manufacturer, "Samsung", true)) {
            val brand = Build.BRAND
            if (!z_2.k(brand, "Samsung", true)) return false
        }
        val model = Build.MODEL
        return z_2.t(model, "SM-A536", false)
    }

    /**
     * Matches on Build.DEVICE rather than Build.MODEL, accepting gta8 or gta8wifi in any case once
     * the Samsung gate passes.
     */
    @JvmStatic
    fun isSamsungGta8(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!z_2.k(manufacturer, "Samsung", true)) {
            val brand = Build.BRAND
            if (!z_2.k(brand, "Samsung", true)) return false
        }
        val device = Build.DEVICE
        return "gta8".equals(device, ignoreCase = true) || "gta8wifi".equals(device, ignoreCase = true)
    }

    /**
     * Same gate with "Vivo", then a case-insensitive match on "vivo 1805".
     */
    @JvmStatic
    fun isVivo1805(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (!z_2.k(manufacturer, "Vivo", true)) {
            val brand = Build.BRAND
            if (!z_2.k(brand, "Vivo", true)) return false
        }
        return "vivo 1805".equals(Build.MODEL, ignoreCase = true)
    }

    @JvmStatic
    fun EventMetadata.addMetadata(metadata: Map<String, Any?>) {
        putAll(metadata)
    }

    /**
     * Zero counts as non-negative and maps to POSITIVE_INFINITE.
     */
    @JvmStatic
    fun infinityOfSign(value: Long): Long {
        if (value < 0L) {
            return TimeSpan.NEGATIVE_INFINITE
        }
        return TimeSpan.POSITIVE_INFINITE
    }

    /**
     * Subtracts two durations given in unit and converts the difference to a TimeSpan, detecting
     * Long overflow of the raw subtraction instead of returning a wrapped value.
     */
    @JvmStatic
    fun saturatingDiff(value1: Long, value2: Long, unit: SpanUnit): Long {
        val result = value1 - value2
        // the subtraction overflowed
        if (((result xor value1) and (result xor value2).inv()) < 0L) {
            val millis = SpanUnit.MILLISECONDS
            // For units that compare below MILLISECONDS the difference is split so neither part
            // overflows: whole milliseconds from the quotients plus the leftover ticks from the
            // remainders, converted separately and added. With k ticks per millisecond, value1 =
            // 7k + 3 and value2 = 2k + 1 give 5 ms plus 2 ticks.
            if (unit.compareTo(millis) < 0) {
                val unitsInMilli = SpanUnits.convert(1L, millis, unit)
                val resultMs = value1 / unitsInMilli - value2 / unitsInMilli
                val resultUnit = value1 % unitsInMilli - value2 % unitsInMilli
                return TimeSpan.plus(
                    TimeSpanConversions.toTimeSpan(resultMs, millis),
                    TimeSpanConversions.toTimeSpan(resultUnit, unit)
                )
            }
            // Otherwise the result saturates; a wrapped result has the sign opposite to the true
            // difference, so the infinity of its sign is negated. MAX_VALUE - (-1) wraps negative
            // and returns the negation of NEGATIVE_INFINITE.
            return TimeSpan.negate(infinityOfSign(result))
        }
        return TimeSpanConversions.toTimeSpan(result, unit)
    }

    /**
     * Chooses the modifier by device type ordinal: ordinal 1 applies the component style with
     * enabled and then its shape, ordinal 0 may only clip, and any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    @JvmStatic
    fun windowModifier(windowInfo: WindowInfo, enabled: Boolean, style: ComponentStyle): Modifier {
        val modifier = Modifier
        val ordinal = windowInfo.deviceType.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw NoWhenBranchMatchedException()
            }
            return StyleModifiers.applyShape(StyleModifiers.applyStyle(modifier, style, enabled), style)
        }
        val radius = StyleMetrics.cornerRadius(style)
        // On ordinal 0 the clip applies only in portrait with a non-zero corner radius, giving the
        // radius to the first two corner arguments and 0 to the last two; landscape or a zero
        // radius returns the bare Modifier.
        if (windowInfo.orientation == ScreenOrientation.PORTRAIT && !DpValue.isEqual(radius, 0f)) {
            return ModifierClips.clip(modifier, RoundedShapes.corners(radius, radius, 0f, 0f, 12))
        }
        return modifier
    }

    /**
     * Opens the system media output panel for this app and reports whether an activity was
     * started. Resolved activities are checked in query order and the first one passing the flags
     * check below is started; false means none qualified.
     */
    @JvmStatic
    fun showOutputSwitcher(context: Context): Boolean {
        val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setAction("com.android.settings.panel.action.MEDIA_OUTPUT")
            .putExtra("com.android.settings.panel.extra.PACKAGE_NAME", context.packageName)
        for (info in context.packageManager.queryIntentActivities(intent, 0)) {
            val activityInfo = info.activityInfo
            if (activityInfo != null) {
                val applicationInfo = activityInfo.applicationInfo
                // only system or updated system apps (FLAG_SYSTEM | FLAG_UPDATED_SYSTEM_APP)
                if (applicationInfo == null || (applicationInfo.flags and 0x81) == 0) {
                    continue
                }
                // Pinning the package sends the intent to that resolved app instead of any other
                // handler; FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context.
                intent.setPackage(applicationInfo.packageName)
                context.startActivity(intent)
                return true
            }
        }
        return false
    }

    // bits of defaults mark the arguments that fall back to their default values
    @JvmStatic
    fun toAttributes(usage: TypeUsageKind, isRaw: Boolean, typeParameter: TypeParameter?, defaults: Int): UsageAttributes {
        // Each set bit replaces one argument: bit 1 forces raw to false, bit 2 turns the second
        // flag from true to false, bit 4 drops typeParameter. For example defaults = 5 with isRaw
        // true gives raw false, secondFlag true and no parameter set; a non-null parameter becomes
        // a one-element set.
        val raw = if ((defaults and 1) != 0) false else isRaw
        val secondFlag = (defaults and 2) == 0
        val parameter = if ((defaults and 4) != 0) null else typeParameter
        val parameters = if (parameter != null) setOf(parameter) else null
        return UsageAttributes(usage, secondFlag, raw, parameters)
    }

    /**
     * Sets one capture parameter when k is a CaptureRequest.Key and silently ignores null or
     * non-key keys; an IllegalArgumentException from the builder is logged under the CXCP tag and
     * swallowed.
     */
    @JvmStatic
    fun setCaptureRequestKey(
        builder: CaptureRequest.Builder,
        k: Any?,
        v: Any?,
    ) {
        if (k == null || k !is CaptureRequest.Key<*>) return
        try {
            @Suppress("UNCHECKED_CAST")
            builder.set(k as CaptureRequest.Key<Any?>, v)
        } catch (e: IllegalArgumentException) {
            Log.w("CXCP", "Failed to set [${k.name}: $v] on CaptureRequest.Builder", e)
        }
    }

    /**
     * Applies the map's entries in iteration order; because setCaptureRequestKey logs and skips a
     * rejected entry, the remaining entries are still set.
     */
    @JvmStatic
    fun applyCaptureParameters(
        builder: CaptureRequest.Builder,
        parameters: Map<*, *>,
    ) {
        for ((key, value) in parameters) {
            setCaptureRequestKey(builder, key, value)
        }
    }

    /**
     * Emits a layout node for a StyledContainer, measured by BoxPolicies.measurePolicy with the
     * style's content alignment, and provides a style-derived value around the remembered content
     * lambda. The calls follow Compose's node order: restart group, reusable node, create or
     * reuse, setters, end(true), end restart group; changing their order or count unbalances the
     * groups.
     */
    @JvmStatic
    fun debugContent(container: StyledContainer, modifier: Modifier, composer: Composer?, i1: Int) {
        val layoutStyle = container.style
        val context = composer as RuntimeComposer
        context.startRestartGroup(1240353022)

        val detailsPanelBox = BoxPolicies.measurePolicy(StyleMetrics.contentAlignment(layoutStyle), false)

        val contextReceiver = context.compoundKeyHash.hashCode()
        val detailsPanelContainer = context.currentLocals()
        val detailsPanelConstrains = ModifierMaterializer.materialize(context, modifier)

        val type = NodeSetters.CONSTRUCTOR
        context.startReusableNode()

        val inserting = context.inserting
        // On first composition a new node is created with NodeSetters.CONSTRUCTOR; on
        // recomposition the existing node is reused and the setters below update it in place.
        if (inserting) context.createNode(type) else context.useNode()
        RuntimeCalls.set(context, detailsPanelBox, NodeSetters.SET_MEASURE_POLICY)
        RuntimeCalls.set(context, detailsPanelContainer, NodeSetters.SET_LOCALS)
        val setterValue = NodeSetters.SET_KEY_HASH
        // The compound key hash is pushed only on insert or when it differs from the remembered
        // value, avoiding a redundant update on ordinary recompositions.
        if (context.inserting || context.rememberedValue() != contextReceiver) {
            NodeKeys.updateKeyHash(contextReceiver, context, contextReceiver, setterValue)
        }
        RuntimeCalls.set(context, detailsPanelConstrains, NodeSetters.SET_MODIFIER)

        val providedValue = StyleMetrics.providedValue(layoutStyle, context)
        LocalProviders.provide(providedValue, ComposableLambdas.remember(context, 719797863, ContentLambda(container, 2)), context, 48)
        context.end(true)
        // A non-null scope means this group can recompose on its own; its update scope is a
        // ComposeLambda built from the same container, modifier and i1.
        context.endRestartGroup()?.let {
            it.updateScope = ComposeLambda(container, modifier, i1, 9)
        }
    }

    /**
     * Emits the debugger panel only while debuggerState.i holds false; when it holds true nothing
     * is emitted and only the restart scope is registered. The visible branch passes
     * debuggerState.f, a fade-in, a fade-out and the remembered panel lambda to
     * androidx.compose.animation.b_2.b, then starts a J_2 effect keyed on f's current value.
     */
    @JvmStatic
    fun debuggerPanel(i1: Int, composer: Composer?, debuggerViewModel: DebuggerViewModel, debuggerState: U_2) {
        val layoutSize = androidx.compose.foundation.layout.b_2.a
        val context = composer as RuntimeComposer

        context.startRestartGroup(348924987)

        val isShown = debuggerState.i.value as Boolean
        if (isShown) {
            // Both branches end the restart group and install a q_2 update scope built from the
            // same state, view model and i1; only the last argument, 3 or 4, differs.
            context.endRestartGroup()?.let {
                it.updateScope = com.seldevel.debugger.ui.q_2(debuggerState, debuggerViewModel, i1, 3)
            }
        } else {
            val detailsPanelConstrains = layoutSize.b(Modifier, Alignments.dockedAlignment)
            val lambda = ComposableLambdas.remember(context, 1547717219, PanelContentLambda(debuggerState, 3))
            androidx.compose.animation.b_2.b(debuggerState.f, detailsPanelConstrains, Transitions.fadeIn(null, 3), Transitions.fadeOut(null, 3), null, lambda, context, 200064, 16)
            val type = debuggerState.f
            RuntimeCalls.launchedEffect(context, type.current.value, J_2(type, debuggerState, debuggerViewModel, null))
            context.endRestartGroup()?.let {
                it.updateScope = com.seldevel.debugger.ui.q_2(debuggerState, debuggerViewModel, i1, 4)
            }
        }
    }

    /**
     * Runs block as a side effect once the panel host's transition is idle with a false target,
     * and skips the whole body when the composer allows skipping and block is unchanged.
     */
    @JvmStatic
    fun onEffectBlock(block: HandlerWrapper, composer: Composer?, i1: Int) {
        val context = composer as RuntimeComposer
        context.startRestartGroup(-192426409)

        // changedInstance contributes 4 when block changed and 2 otherwise, OR-ed with the
        // caller's bits i1 and masked with 0xb. With block unchanged and i1 = 0 the value is 2, so
        // the group may be skipped; a changed block gives 4, which forces the body to run.
        if ((((if (context.changedInstance(block)) 4 else 2) or i1) and 0xb) == 2 && context.isSkipping()) {
            context.skipToGroupEnd()
        } else {
            val transition = (context.consume(DebugLocals.LOCAL_PANEL_HOST) as PanelHost).transition
            // The transition holder is created once, when the slot still holds
            // ComposerMarkers.EMPTY on first composition, and is reused afterwards even if the
            // PanelHost's transition changes.
            var invokeResult = context.rememberedValue()
            val companion = ComposerMarkers.EMPTY
            if (invokeResult === companion) {
                invokeResult = RuntimeCalls.stateOf(transition)
                context.updateRememberedValue(invokeResult)
            }
            val state = (invokeResult as ValueHolder).value as TransitionState
            if (state.isIdle() && !(state.target.value as Boolean)) {
                // The MessageListLambda wrapper is rebuilt only when block changed or nothing is
                // stored yet, so sideEffect gets a stable instance across recompositions with the
                // same block.
                val changed = context.changed(block)
                var obj = context.rememberedValue()
                if (changed || obj === companion) {
                    obj = MessageListLambda(block, 12)
                    context.updateRememberedValue(obj)
                }
                @Suppress("UNCHECKED_CAST")
                RuntimeCalls.sideEffect(obj as () -> Unit, context)
            }
        }
        context.endRestartGroup()?.let {
            it.updateScope = ContentLambda(block, i1, 1)
        }
    }

    /**
     * Draws the floating debugger button: a box with the theme background holding an image clipped
     * with RoundedShapes.percent(100). dismissing requires both debuggerState.f's current value
     * and debuggerState.m to be true; the size and rotation animations then target 50 and 90
     * instead of 44 and 0.
     */
    @JvmStatic
    fun debuggerFab(debuggerState: U_2, positionHolder: com.seldevel.debugger.ui.t_2, composer: Composer?, i1: Int) {
        val context = composer as RuntimeComposer
        context.startRestartGroup(362237170)

        val dismissing = (debuggerState.f.current.value as Boolean) && (debuggerState.m.value as Boolean)
        val sizeAnimation = Animations.animateDimension(
            if (dismissing)
                50f
            else
                44f,

            null,
            "Fab dismissing Size",
            context,
            0x180,
            10
        )

        val contents = Animations.animateFloat(
            if (dismissing)
                90f
            else
                0f,

            null,
            "Fab dismissing Rotation",
            context,
            3072,
            22
        )

        val background = (context.consume(ThemeLocals.LOCAL_THEME) as DebugTheme).background.value
        val layoutSize = Modifier
        val modifier = androidx.compose.foundation.layout.d_2.o(
            androidx.compose.foundation.a_2.a(
                layoutSize,
                background,
                null,
                0x6
            ),

            168f
        )
        // The PositionCallback is remembered and rebuilt only when positionHolder changes, so the
        // modifier chain otherwise keeps the same callback instance.
        val invokeResult = context.changed(positionHolder)
        var anyObject = context.rememberedValue()
        if (invokeResult || anyObject === ComposerMarkers.EMPTY) {
            anyObject = PositionCallback(positionHolder, 0x6)
            context.updateRememberedValue(anyObject)
        }
        @Suppress("UNCHECKED_CAST")
        val modifier2 = androidx.compose.ui.layout.a_2.d(modifier, anyObject as Function1<Any?, Unit>)
        val boxPolicy = BoxPolicies.measurePolicy(Alignments.fabContentAlignment, false)
        val keyHash = context.compoundKeyHash.hashCode()
        val locals = context.currentLocals()
        val materialized = ModifierMaterializer.materialize(context, modifier2)

        val type = NodeSetters.CONSTRUCTOR
        context.startReusableNode()

        val inserting = context.inserting
        if (inserting) context.createNode(type) else context.useNode()
        RuntimeCalls.set(context, boxPolicy, NodeSetters.SET_MEASURE_POLICY)
        RuntimeCalls.set(context, locals, NodeSetters.SET_LOCALS)
        val setterValue = NodeSetters.SET_KEY_HASH
        if (context.inserting || context.rememberedValue() != keyHash) {
            NodeKeys.updateKeyHash(keyHash, context, keyHash, setterValue)
        }
        RuntimeCalls.set(context, materialized, NodeSetters.SET_MODIFIER)

        // The painter and the content description come from resource IDs; the description string
        // is read through the Context provided by the composition local.
        val painter = Painters.load(2131230885, context, 0)

        // The image size follows the animated DpValue and its rotation the animated float, so both
        // track the animations' current values on each recomposition.
        val kModifier2 = androidx.compose.foundation.layout.d_2.o(ModifierClips.clip(layoutSize, RoundedShapes.percent(100)), (sizeAnimation.value as DpValue).value)
        val modifier4 = ModifierTransforms.rotate(kModifier2, (contents.value as Number).toFloat())
        Images.draw(
            painter,
            (context.consume(AndroidCompositionLocals_androidKt.b) as Context).getString(2131951812),
            modifier4,
            null,
            null,
            0.0f,
            null,
            context,
            0x8,
            0x78
        )
        context.end(true)
        context.endRestartGroup()?.let {
            it.updateScope = FabRestartLambda(debuggerState, positionHolder, i1, 3)
        }
    }

    // the offset is packed as x in the high 32 bits and y in the low 32 bits
    @JvmStatic
    fun offsetForAlignment(alignment: TooltipAlignment, anchorSize: Long, tooltipWidth: Int, arrowSize: Int): Long {
        // The anchor size is packed the same way, width in the high 32 bits and height in the low
        // 32 bits. Ordinals 0 and 1 move horizontally by the anchor width plus tooltipWidth, 2 and
        // 3 vertically by the anchor height plus arrowSize, and 4 down by half the height.
        return when (alignment.ordinal) {
            0 -> {
                // For an anchor 100 wide and 40 tall with tooltipWidth 60, ordinal 0 gives x =
                // -160, y = 0 and ordinal 1 gives x = 160.
                val x = -(anchorSize shr 32).toInt() - tooltipWidth
                val y = 0

                (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
            }

            1 -> {
                val x = ((anchorSize shr 32).toInt()) + tooltipWidth
                val y = 0

                (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
            }

            2 -> {
                val x = 0
                // With the same anchor and arrowSize 8, ordinal 2 gives y = -48 and ordinal 3
                // gives y = 48; masking y with 0xFFFFFFFF keeps a negative y from filling the x
                // half with sign bits.
                val y = -((anchorSize and 0xFFFFFFFFL).toInt()) - arrowSize

                (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
            }

            3 -> {
                val x = 0
                val y = ((anchorSize and 0xFFFFFFFFL).toInt()) + arrowSize

                (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
            }

            4 -> {
                val x = 0
                // Integer division halves the height, so an odd height of 41 gives y = 20.
                val y = ((anchorSize and 0xFFFFFFFFL).toInt() / 2)

                (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    // walks up the node tree to the nearest ancestor that handles bring-into-view requests (kind mask 0x80000)
    @JvmStatic
    suspend fun visitAncestorsSuspend(
        delegatable: Delegatable,
        function: Function0<*>,
    ) {
        // Finds the nearest ancestor that is an IntoViewParent and asks it to bring this node's
        // coordinator into view, passing function and the coordinator in a SwitchLambda; a
        // detached node or a search that finds no such ancestor returns without doing anything.
        val self = delegatable as NodeEntry
        val attached = self.node.isAttached
        if (!attached) return
        if (!attached) {
            Errors.illegalState("visitAncestors called on an unattached node")
        }
        // The search starts at this node's parent within its own layout node's chain and later
        // continues in each ancestor layout node from layoutNode.i0.tail.
        var ancestor = self.node.parent
        var layoutNode = NodeLookups.requireLayoutNode(delegatable)
        var found: NodeEntry?

        search@ while (true) {
            found = null
            if (layoutNode == null) {
                break
            }
            // The aggregate child kind set lets a whole chain be skipped when nothing in it
            // carries the 0x80000 bit.
            if ((layoutNode.i0.head.aggregateChildKindSet and 0x80000) != 0) {
                while (ancestor != null) {
                    if ((ancestor.kindSet and 0x80000) != 0) {
                        found = ancestor
                        var stack: NodeVector<NodeEntry>? = null
                        while (found != null) {
                            if (found is IntoViewParent) {
                                break@search
                            }
                            // A Delegator is searched through its delegate chain: exactly one
                            // matching delegate replaces found and is examined next via continue;
                            // with two or more, all go onto stack, allocated lazily with room for
                            // 16, and are examined one at a time.
                            if ((found.kindSet and 0x80000) != 0 && found is Delegator) {
                                var delegate = found.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x80000) != 0) {
                                        if (++count == 1) {
                                            found = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<NodeEntry>(16))
                                            }
                                            if (found != null) {
                                                stack.add(found)
                                                found = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // When the candidate is neither an IntoViewParent nor a Delegator with
                            // exactly one match, the next pending delegate is taken from stack
                            // through NodeLookups.pop.
                            found = NodeLookups.pop(stack)
                        }
                    }
                    ancestor = ancestor.parent
                }
            }

            // Once a layout node's chain is exhausted, the search moves to layoutNode.u() and ends
            // when that is null, leaving found null.
            layoutNode = layoutNode.u()
            ancestor = layoutNode?.i0?.tail
        }
        // With no IntoViewParent found, the method returns and function is never passed on.
        val nearestAncestor = found as IntoViewParent?
            ?: return
        val coordinator = NodeLookups.requireCoordinator(delegatable)
        nearestAncestor.bringChildIntoView(coordinator, SwitchLambda(11, function, coordinator))
    }

    /**
     * Euclidean distance from (f, f2) to (f3, f4); for (0, 0) to (3, 4) it returns 5.
     */
    @JvmStatic
    fun distance(f: Float, f2: Float, f3: Float, f4: Float): Float {
        val dx = f3 - f
        val dy = f4 - f2

        return sqrt((dy * dy) + (dx * dx))
    }

    /**
     * Returns when a work item should next run, using the first rule that applies: an explicit
     * override for periodic work, then backoff, then the periodic interval and flex, then a
     * one-time initial delay.
     */
    @JvmStatic
    fun calculateNextRunTime(
        isBackedOff: Boolean,
        runAttemptCount: Int,
        backoffPolicy: Backoff,
        backoffDelay: Long,
        lastEnqueueTime: Long,
        periodCount: Int,
        isPeriodic: Boolean,
        initialDelay: Long,
        flexDuration: Long,
        intervalDuration: Long,
        nextScheduleTimeOverride: Long,
    ): Long {
        if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
            // For periodic work past its first period, an override earlier than lastEnqueueTime +
            // 900000 is raised to that bound, so lastEnqueueTime 1000 with override 5000 gives
            // 901000; in the first period the override is used as given.
            if (periodCount != 0) {
                val earliest = lastEnqueueTime + 900000L
                if (nextScheduleTimeOverride < earliest) {
                    return earliest
                }
            }
            return nextScheduleTimeOverride
        }
        if (isBackedOff) {
            // LINEAR multiplies the delay by the attempt count; any other policy doubles per
            // attempt through scalb, delay times 2^(runAttemptCount - 1). With backoffDelay 30000
            // and runAttemptCount 3, linear gives 90000 and the other branch 120000.
            val durationWithBackOff = if (backoffPolicy == Backoff.LINEAR) {
                backoffDelay * runAttemptCount
            }
            else {
                Math.scalb(backoffDelay.toFloat(), runAttemptCount - 1).toLong()
            }
            // The backoff is capped at 18_000_000 before being added: attempt 10 with delay 30000
            // under doubling (15_360_000) is kept, but attempt 11 (30_720_000) is cut to the cap.
            return lastEnqueueTime + if (durationWithBackOff > 18_000_000L) 18_000_000L else durationWithBackOff
        }
        if (isPeriodic) {
            val scheduled = if (periodCount == 0) lastEnqueueTime + initialDelay else lastEnqueueTime + intervalDuration
            // Only the first period is shifted by the gap between interval and flex: interval
            // 3600000, flex 900000 and initialDelay 0 give lastEnqueueTime + 2700000.
            if (flexDuration != intervalDuration && periodCount == 0) {
                return intervalDuration - flexDuration + scheduled
            }
            return scheduled
        }
        // A one-time item whose lastEnqueueTime is -1 gets Long.MAX_VALUE instead of a run time.
        if (lastEnqueueTime == -1L) {
            return Long.MAX_VALUE
        }
        return lastEnqueueTime + initialDelay
    }

    /**
     * Disposes the compositions registered on the view and each descendant, since allViews yields
     * the view itself and then its subtree. getPoolingContainerHolder attaches an empty
     * PoolingListeners tag to any visited view that lacked one.
     */
    @JvmStatic
    fun disposeComposeViews(view: View) {
        view.allViews.forEach { child ->
            val compositions = getPoolingContainerHolder(child).listeners
            // Walking indices from the last down to 0 keeps the remaining indices valid if a
            // disposal removes the current entry from the list.
            for (i in compositions.indices.reversed()) {
                (compositions[i] as O0_2).a.disposeComposition()
            }
        }
    }

    /**
     * Maps ProjectionKind by ordinal, 0 to INVARIANT, 1 to IN_VARIANCE and 2 to OUT_VARIANCE, so
     * the mapping depends on ProjectionKind's declaration order; any further constant throws.
     */
    @JvmStatic
    fun ProjectionKind.toVariance(): Variance = when (ordinal) {
        0 -> Variance.INVARIANT
        1 -> Variance.IN_VARIANCE
        2 -> Variance.OUT_VARIANCE
        else -> throw NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun panelEnterTransition(): EnterAnimation {
        // Fade and scale share one tween spec (250, 0), so they run in step; the scale starts from
        // 0.8.
        val spec = AnimationSpecs.tween(250, 0, null, 6)
        return Transitions.fadeIn(spec, 2).plus(Transitions.scaleIn(spec, 0.8f, 4))
    }

    @JvmStatic
    fun panelExitTransition(): ExitAnimation {
        // Exit is a fade alone, with a shorter tween (100, 0) than the enter transition.
        return Transitions.fadeOut(AnimationSpecs.tween(100, 0, null, 6), 2)
    }

    @JvmStatic
    fun List<StateCondition>.isSatisfiedBy(state: ConditionState): Boolean {
        // An empty list passes; otherwise one matching condition is enough, kind ordinal 0
        // matching an enabled state and ordinal 1 a disabled one. For example [kind 1] fails
        // against an enabled state, while [kind 0, kind 1] passes for any state.
        if (isEmpty()) return true
        return any { condition ->
            when (condition.kind.ordinal) {
                0 -> state.enabled
                1 -> !state.enabled
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    // scans backwards for the End Of Central Directory record
    @JvmStatic
    @Throws(IOException::class)
    fun findCentralDirectory(file: RandomAccessFile): CentralDirectory {
        val length = file.length()
        // The central directory's size and offset are read from the end record; position starts 22
        // bytes before the end, so a shorter file fails at once and a 22-byte file is checked at
        // offset 0 only.
        var position = length - 22L
        var lowerBound = 0L
        if (position < 0L) {
            throw ZipException("File too short to be a zip file: " + file.length())
        }
        // The backward scan stops at length - 65558, or at 0 for shorter files, so at most 65537
        // positions are probed.
        val limit = length - 65558L
        if (limit >= 0L) {
            lowerBound = limit
        }
        // readInt reads big-endian while zip fields are little-endian, so the signature constant
        // is byte-reversed once here instead of reversing every int read.
        val signature = Integer.reverseBytes(101010256)
        do {
            file.seek(position)
            if (file.readInt() == signature) {
                // Four 2-byte fields are skipped, leaving the file pointer at the central
                // directory size, which is followed directly by its offset.
                file.skipBytes(2)
                file.skipBytes(2)
                file.skipBytes(2)
                file.skipBytes(2)
                val directory = CentralDirectory()
                // Each little-endian field is byte-reversed and masked with 0xffffffff, so values
                // above Int.MAX_VALUE stay positive as unsigned 32-bit numbers.
                directory.size = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                directory.offset = Integer.reverseBytes(file.readInt()).toLong() and 0xffffffffL
                return directory
            }
            // Stepping back one byte at a time finds the signature even when bytes follow the
            // record; the match nearest the end is taken first.
            position -= 1L
        } while (position >= lowerBound)
        throw ZipException("End Of Central Directory signature not found")
    }

    /**
     * Turns getChildAt's null for an out-of-range index into an IndexOutOfBoundsException naming
     * the index and the current child count.
     */
    @JvmStatic
    fun getChildOrThrow(group: ViewGroup, index: Int): View {
        val childAt = group.getChildAt(index)
        if (childAt == null) {
            throw IndexOutOfBoundsException("Index: $index, Size: ${group.childCount}")
        }
        return childAt
    }

    @JvmStatic
    @Synchronized
    fun getAudioManager(context: Context): AudioManager {
        val applicationContext = context.applicationContext
        if (applicationContext != null) {
            audioManager = null
        }
        val cached = audioManager
        if (cached != null) {
            return cached
        }
        // On a thread with its own non-main Looper the lookup is handed to BackgroundExecutors and
        // this thread blocks on latch; the result is whatever audioManager holds once block()
        // returns, and the !! throws if it is still null. The main thread and threads without a
        // Looper fetch the service directly.
        val looper = Looper.myLooper()
        if (looper != null && looper != Looper.getMainLooper()) {
            val latch = ConditionLatch()
            BackgroundExecutors.get().execute(TaskRunner(7, applicationContext, latch))
            latch.block()
            return audioManager!!
        }
        // "audio" is the value of Context.AUDIO_SERVICE; the fetched manager is cached in
        // audioManager before returning.
        val systemService = applicationContext.getSystemService("audio") as AudioManager?
        audioManager = systemService
        return systemService!!
    }

    // writes the OBU header byte followed by the LEB128-encoded payload size and the payload
    @JvmStatic
    fun encodeObu(unit: ObuUnit): ByteBuffer {
        // Produces a new buffer ready for reading: header byte, the LEB128 size of
        // payload.remaining(), then the payload bytes from the payload's current position.
        val payload = unit.payload
        // Capacity is the payload plus 9 bytes: one header byte and room for the size bytes, which
        // checkState limits to at most 7.
        val buffer = ByteBuffer.allocate(payload.remaining() + 9)
        // Kotlin infix calls evaluate left to right, so this is (type shl 3) or 2, placing type
        // above the low three bits.
        buffer.put((unit.type shl 3 or 2).toByte())
        var remaining = payload.remaining()
        // An empty payload fails this check, so a size of zero is never encoded.
        Conditions.checkArgument(remaining > 0)
        var shifted = remaining
        var byteCount = 0
        // Counts 7-bit groups: 300 needs two (300 shr 7 = 2, then 0), 127 needs one and 128 needs
        // two.
        do {
            byteCount++
            shifted = shifted shr 7
        } while (shifted != 0)
        val sizeBuffer = ByteBuffer.allocate(byteCount)
        Conditions.checkState(byteCount < 8)
        for (i in 0 until byteCount) {
            // Each byte carries the low 7 bits and sets 0x80 while more bits remain: 300 encodes
            // as 0xAC then 0x02, since 44 + 2 x 128 = 300.
            var sizeByte = (remaining and 0x7f).toByte().toInt()
            remaining = remaining shr 7
            if (remaining != 0) {
                sizeByte = sizeByte or 0x80
            }
            sizeBuffer.put(sizeByte.toByte())
        }
        (sizeBuffer as Buffer).flip()
        buffer.put(sizeBuffer)
        // duplicate shares the payload bytes but has its own position, so copying does not advance
        // the caller's payload.
        buffer.put(payload.duplicate())
        (buffer as Buffer).flip()
        // After the flip the returned buffer's position is 0 and its limit is the number of bytes
        // written.
        return buffer
    }

    /**
     * Returns the PoolingListeners kept in the view's tag under a fixed resource ID, creating and
     * storing an empty one on first use so later calls on the same view get the same instance.
     */
    @JvmStatic
    fun getPoolingContainerHolder(view: View): PoolingListeners {
        var tag = view.getTag(2131363066) as PoolingListeners?
        if (tag == null) {
            tag = PoolingListeners()
            view.setTag(2131363066, tag)
        }
        return tag
    }

    /**
     * Reads the viewport extent along the list's main axis from the packed size, the low 32 bits
     * for Vertical and the high 32 bits otherwise. A packed value with 1080 in the high half and
     * 1920 in the low half gives 1920 for a vertical list and 1080 for a horizontal one.
     */
    @JvmStatic
    fun viewportMainAxisSize(layoutInfo: ListLayoutInfo): Int {
        val info = layoutInfo as ListLayoutInfoImpl
        return (if (info.orientation == LayoutOrientation.Vertical) info.viewportSize() and 0xffffffffL else info.viewportSize() shr 32).toInt()
    }
}
