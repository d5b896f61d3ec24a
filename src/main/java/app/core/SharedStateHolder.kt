/*
 * Holds one untyped state object and an integer kind; which constructor ran decides what state
 * holds and so which methods can be used. State can be a case-insensitive map of string lists, an
 * index-keyed measurement cache, an identity set, a bounded deque, a set of visited reflection
 * types, codec capabilities, a database open helper, or a window object reused in timeline
 * lookups. Each method casts state to the type it expects, so it only works on an instance built
 * by the matching constructor: append needs the map from kind 1, query needs the helper from the
 * database constructor. Playback seeking and status methods are built on abstract timeline, index
 * and repeat accessors, and the companion holds static permission checks and request helpers.
 */
package app.core

import activity.ActivityPermissions
import analytics.ExperienceErrorEvent
import analytics.StepErrorEvent
import analytics.StepEvent
import analytics.StepInteractionEvent
import analytics.StepProgressEvent
import analytics.StepRecoveryEvent
import analytics.StepStateEvent
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.media.MediaCodecInfo
import android.os.Build
import android.os.SystemClock
import animatable.AnimatableValues
import annotations.AnnotationHolder
import annotations.AnnotationList
import codec.CodecConfigException
import com.urbanairship.UALog
import compat.PermissionCompat
import control.InvalidModeException
import experience.CustomTrigger
import experience.Experience
import experience.ExperienceCompletionTrigger
import experience.LaunchActionTrigger
import experience.PushNotificationTrigger
import experience.SimpleTrigger
import experience.Step
import format.Messages
import frames.Frame
import helpers.Logger
import helpers.ResultHandler
import ids.FrameIds
import intmaps.IntKeyedMap
import intmaps.IntMaps
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID
import lazylayout.ItemContentProvider
import lazylayout.MeasuredItem
import lists.ItemLists
import loader.DelegatingLoader
import loader.Loader
import loader.LoaderDelegate
import loader.LoaderFactory
import loader.LoaderRegistry
import measure.MeasurableItem
import permission.PermissionsUtils
import permresult.PermissionState
import platform.PackageFlags
import receivers.TypedReceiver
import render.Environment
import render.PrimaryController
import render.Renderer
import render.SecondaryController
import response.ResponseTypeInfo
import storage.DataOpenHelper
import storage.Uuids
import strings.StringConcat
import stringvalues.CaseInsensitiveKeyMap
import stringvalues.ValuesBuilder
import stringvalues.ValuesSource
import timeutil.TimeUnits
import types.TypeProvider
import util.CharTables

/**
 * Subclasses supply the abstract hooks (seekToItem, the type visitors, the database callbacks,
 * onActive and onInactive, permission handling), while the shared code here only reads and casts
 * state.
 */
abstract class SharedStateHolder : PlaybackController, ValuesBuilder, AnnotationHolder, LoaderFactory, AnimatableValues, TypedReceiver {
    /**
     * Set once per constructor; after that only toString reads it, and only the value 17 changes
     * what toString returns.
     */
    @JvmField
    val kind: Int

    /**
     * Methods cast this without checking its type, so calling one on an instance whose state holds
     * something else, or is null as after kind 6, fails at the cast.
     */
    @JvmField
    var state: Any? = null

    /**
     * Stores any value under any kind, so the caller must pair them so that the methods later used
     * find the type they cast to.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.state = value
    }

    constructor(responseType: ResponseTypeInfo) {
        this.kind = 11
        this.state = responseType
    }

    /**
     * Kind 5; getAnnotations hands this list back as is.
     */
    constructor(annotations: AnnotationList) {
        this.kind = 5
        this.state = annotations
    }

    /**
     * Kind 18; getType hands this provider back as is.
     */
    constructor(receiverType: TypeProvider) {
        this.kind = 18
        this.state = receiverType
    }

    constructor(mediaCodecInfo: MediaCodecInfo, mime: String) {
        this.kind = 15
        try {
            // The lookup can throw a RuntimeException for a mime type the codec does not handle,
            // which is rewrapped below with the mime in the message, so construction either stores
            // capabilities or fails.
            val capabilitiesForType: MediaCodecInfo.CodecCapabilities = mediaCodecInfo.getCapabilitiesForType(mime)
            this.state = capabilitiesForType
        } catch (e: RuntimeException) {
            throw CodecConfigException(StringConcat.concatWithBuilder("Unable to get CodecCapabilities for mime: ", mime), e)
        }
    }

    /**
     * Picks a default empty container by kind; a kind without its own branch gets a WindowInfo.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                // Backs the string-values methods (append, getAll, names, entries, contains,
                // remove, clear), and matches isCaseInsensitive returning true.
                this.state = CaseInsensitiveKeyMap<MutableList<String>>()
            }

            2 -> {
                val emptyMap = IntMaps.empty
                // Cache filled by measure, keyed by item index.
                this.state = IntKeyedMap<List<Any?>>()
            }

            // Leaves state null, so any method that casts state fails on this kind.
            6 -> {}

            8 -> {
                // Set with identity semantics for updateMembership: two distinct objects that are
                // equal still count as two members.
                this.state = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            }

            9 -> {
                val chars = CharTables.chars
                // Pool used by offer; its initial capacity of 20 matches the cap that offer
                // enforces.
                this.state = ArrayDeque<Any?>(20)
            }

            13 -> {
                // Records types already seen by visit, which stops repeat and cyclic visits.
                this.state = HashSet<Type>()
            }

            14 -> {
                this.state = kotlin.collections.t_2<Any?>()
            }

            else -> {
                // Reused as the output object of every getWindow call in the timeline methods, so
                // each call overwrites the fields read by the previous one.
                this.state = WindowInfo()
            }
        }
    }

    constructor(context: Context, databaseName: String, assetDatabaseName: String) {
        this.kind = 7
        // The main file name joins both names with an underscore, e.g. "main" and "assets" give
        // "main_assets".
        val mainDatabaseName: String = StringConcat.concatThree(databaseName, "_", assetDatabaseName)
        val noBackupFilesDir: File = File(context.getNoBackupFilesDir(), "com.urbanairship.databases")
        // A failed mkdirs is only logged; construction goes on with the same paths.
        if (!noBackupFilesDir.exists() && !noBackupFilesDir.mkdirs()) {
            UALog.e("Failed to create UA no backup directory.")
        }
        val mainDatabase: File = File(noBackupFilesDir, mainDatabaseName)
        val legacyMainDatabase: File = context.getDatabasePath(mainDatabaseName)
        val legacyAssetDatabase: File = File(noBackupFilesDir, assetDatabaseName)
        val legacyAirshipAssetDatabase: File = context.getDatabasePath(assetDatabaseName)
        // Searched in this order, so the first legacy file that exists is the one migrated and
        // later ones are left alone.
        val legacyDatabases: Array<File> = arrayOf(legacyMainDatabase, legacyAssetDatabase, legacyAirshipAssetDatabase)
        // Moves an existing legacy database (and its journal) to the no-backup location;
        // falls back to the legacy path when the move fails.
        val resolvedPath: String = run {
            // An existing file in the no-backup directory wins outright and no legacy file is
            // touched.
            if (mainDatabase.exists()) {
                return@run mainDatabase.getAbsolutePath()
            }
            for (legacyDatabase in legacyDatabases) {
                if (legacyDatabase.exists()) {
                    // If the move fails the database is opened where it already lies, so its data
                    // stays in use rather than a new empty file being created.
                    if (!legacyDatabase.renameTo(mainDatabase)) {
                        return@run legacyDatabase.getAbsolutePath()
                    }
                    // The journal is moved only after the main file moved; a failed journal move
                    // is logged and the new main path is still used.
                    val journal: File = File(legacyDatabase.getAbsolutePath() + "-journal")
                    if (journal.exists() && !journal.renameTo(File(mainDatabase.getAbsolutePath() + "-journal"))) {
                        UALog.e(Messages.prefixed(journal, "Failed to move the journal file: "))
                    }
                    return@run mainDatabase.getAbsolutePath()
                }
            }
            // No file exists anywhere, so a new database will be created in the no-backup
            // directory.
            mainDatabase.getAbsolutePath()
        }
        // The helper gets this holder and the chosen path; openWritableDatabase and query later
        // take the helper back out of state.
        this.state = DataOpenHelper(this, context, resolvedPath)
    }

    companion object {
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            // Needs both the manifest declaration and the runtime grant; the declaration check
            // runs first, so the grant is not checked for an undeclared permission.
            return isPermissionDeclared(context, permission) && isPermissionGranted(context, permission)
        }

        @JvmStatic
        fun isPermissionGranted(context: Context, permission: String): Boolean {
            return PermissionCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        @JvmStatic
        fun isPermissionDeclared(context: Context, permission: String): Boolean {
            val applicationInfo = context.getApplicationInfo()
            // From TIRAMISU on, the flags-object overload of getPackageInfo is used; older
            // versions pass the GET_PERMISSIONS int flag, and both give the requested permissions
            // of this app's own package.
            val requestedPermissions: Array<String>? = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                context.getPackageManager().getPackageInfo(applicationInfo.packageName, PackageFlags.permissions())
            else
                context.getPackageManager().getPackageInfo(applicationInfo.packageName, PackageManager.GET_PERMISSIONS)).requestedPermissions
            // A package that requests no permissions yields a null array, which counts as not
            // declared.
            return requestedPermissions != null && requestedPermissions.contains(permission)
        }

        @JvmStatic
        fun requestPermissions(permissionsUtils: PermissionsUtils, permission: ArrayList<String>, requestCode: Int) {
            val activity: Activity? = permissionsUtils.activity
            // Fails at once with a descriptive NullPointerException instead of issuing a request
            // without an activity.
            if (activity == null) {
                throw NullPointerException("Activity for the permission request is not exist.")
            }
            val pendingPermissions = permissionsUtils.pendingPermissions
            // The pending list is replaced, not merged, so permissions from an earlier unanswered
            // request are dropped.
            pendingPermissions.clear()
            pendingPermissions.addAll(permission)
            // The pending list is filled before the request is issued, so it already holds these
            // permissions when the result arrives.
            ActivityPermissions.request(activity, permission.toTypedArray(), requestCode)
            Logger.info("requestPermission: " + permission + " for code " + requestCode)
        }

        @JvmStatic
        fun requestPermissions(permissionsUtils: PermissionsUtils, permission: ArrayList<String>) {
            // Uses 3001 as the request code when the caller gives none.
            requestPermissions(permissionsUtils, permission, 3001)
        }
    }

    override fun seekTo(positionMs: Long) {
        // Routes through seekToCurrentItem so a subclass override can see the command value; the
        // base version ignores it.
        seekToCurrentItem(positionMs, 5)
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        seekToItem(mediaItemIndex, positionMs, false)
    }

    override fun appendAll(name: String, values: List<String>) {
        // The key's list is created, and the name validated, before any value is checked, so a
        // value rejected by validateValue leaves an empty entry for the name.
        val list = ensureListForKey(name)
        for (value in values) {
            validateValue(value)
        }
        // Values are added only after all of them passed validation, so one bad value adds none of
        // them.
        list.addAll(values)
    }

    abstract fun seekToItem(mediaItemIndex: Int, positionMs: Long, isRepeatingCurrentItem: Boolean)

    override fun setMediaItem(startPositionMs: Long, mediaItem: MediaEntry) {
        setMediaItems(ItemLists.of(mediaItem), 0, startPositionMs)
    }

    open fun seekToCurrentItem(positionMs: Long, command: Int) {
        // The base version drops the command and seeks within the current item.
        seekToItem(getCurrentMediaItemIndex(), positionMs, false)
    }

    /**
     * Compares the set size before the change, so onActive fires only on the step from 0 to 1
     * members and onInactive only on the step from 1 to 0; adding an item that is already present
     * or removing one that is absent fires neither.
     */
    open fun updateMembership(item: Any?, present: Boolean) {
        val set = state as MutableSet<Any?>
        val size = set.size
        if (present) {
            set.add(item)
            if (size == 0) {
                onActive()
                return
            }
        } else if (set.remove(item) && size == 1) {
            onInactive()
        }
    }

    abstract fun submitList(list: ArrayList<*>)

    /**
     * Hook run once per new key from ensureListForKey; the default accepts every name.
     */
    open fun validateName(name: String) {}

    /**
     * Hook run for each value before it is stored; the default accepts every value.
     */
    open fun validateValue(value: String) {}

    open fun visit(vararg types: Type?) {
        val set = state as HashSet<Type>
        for (type in types) {
            // Null entries and types already in the set are skipped; adding before dispatch means
            // a type that refers back to itself is not visited again.
            if (type != null && set.add(type)) {
                try {
                    if (type is TypeVariable<*>) {
                        visitTypeVariable(type)
                    } else if (type is WildcardType) {
                        visitWildcardType(type)
                    } else if (type is ParameterizedType) {
                        visitParameterizedType(type)
                    } else if (type is Class<*>) {
                        visitClass(type)
                    } else {
                        if (type !is GenericArrayType) {
                            // Only the five standard reflection Type kinds are handled; any other
                            // implementation raises AssertionError.
                            throw AssertionError("Unknown type: " + type)
                        }
                        visitGenericArrayType(type)
                    }
                } catch (e: Throwable) {
                    // On any failure the type leaves the set again before the error is rethrown,
                    // so a later visit of the same type is tried afresh.
                    set.remove(type)
                    throw e
                }
            }
        }
    }

    abstract fun visitClass(type: Class<*>)

    /**
     * Generic array types are ignored unless a subclass overrides this.
     */
    open fun visitGenericArrayType(type: GenericArrayType) {}

    abstract fun visitParameterizedType(type: ParameterizedType)

    override fun getValues(): List<*> {
        return state as List<*>
    }

    abstract fun visitTypeVariable(type: TypeVariable<*>)

    override fun isStatic(): Boolean {
        val list = state as List<*>
        // True for no frames, or for exactly one frame that is itself static; any list of two or
        // more frames is reported as not static.
        return list.isEmpty() || list.size == 1 && (list[0] as Frame).isStatic()
    }

    abstract fun visitWildcardType(type: WildcardType)

    open fun append(name: String, value: String) {
        // The value is checked before the list is fetched, so unlike appendAll a rejected value
        // creates no entry for the name.
        validateValue(value)
        ensureListForKey(name).add(value)
    }

    open fun appendAll(stringValues: ValuesSource) {
        stringValues.forEachEntry { name, values -> appendAll(name, values) }
    }

    /**
     * Creates the list on first use of a name; validateName runs only for new names, and if it
     * throws the new list is never stored.
     */
    open fun ensureListForKey(name: String): MutableList<String> {
        val map = state as MutableMap<String, MutableList<String>>
        var list = map[name]
        if (list == null) {
            list = ArrayList()
            validateName(name)
            map[name] = list
        }
        return list
    }

    open fun get(name: String): String? {
        val list = getAll(name)
        if (list != null) {
            // Null both when the name is absent and when its list is empty.
            return list.firstOrNull()
        }
        return null
    }

    abstract fun createMeasuredItem(index: Int, lane: Int, span: Int, constraints: Long): MeasuredItem

    abstract fun resolvePermissionState(requestType: Int, application: Application): PermissionState

    open fun getCurrentMediaItem(): MediaEntry? {
        val currentTimeline = getCurrentTimeline()
        // With no items in the timeline there is no current item, so null is returned rather than
        // asking for a window.
        if (currentTimeline.isEmpty()) {
            return null
        }
        return currentTimeline.getWindow(getCurrentMediaItemIndex(), state as WindowInfo, 0L).mediaItem
    }

    /**
     * Only primary and secondary controllers have a host to read from; any other subclass throws
     * InvalidModeException.
     */
    open fun getRenderer(): Renderer {
        if (this is PrimaryController) {
            return this.host.renderer
        }
        if (this !is SecondaryController) {
            throw InvalidModeException(0)
        }
        return this.host.renderer
    }

    abstract fun getExperience(): Experience

    /**
     * Measures every measurable of an item once per index and serves later calls from the cache;
     * e.g. two calls for index 3 measure only on the first, and the second gets the same list even
     * if constraints differ.
     */
    open fun measure(itemProvider: ItemContentProvider, index: Int, constraints: Long): List<*> {
        val cache = state as IntKeyedMap<List<Any?>>
        val cached = cache.get(index) as List<*>?
        if (cached != null) {
            return cached
        }
        val measurables = itemProvider.measurablesAt(index)
        val size = measurables.size
        val placeables = ArrayList<Any?>(size)
        for (i in 0 until size) {
            placeables.add((measurables[i] as MeasurableItem).measure(constraints))
        }
        cache.set(index, placeables)
        return placeables
    }

    /**
     * Collects into a HashMap, drops null values, then copies into a LinkedHashMap, so the
     * returned key order follows the HashMap's iteration order, not the order the keys are set
     * here.
     */
    open fun buildProperties(): LinkedHashMap<String, Any> {
        val map = HashMap<String, Any?>()
        map["experienceId"] = Uuids.toText(getExperience().id)
        map["experienceInstanceId"] = Uuids.toText(getExperience().instanceId)
        map["experienceName"] = getExperience().name
        map["experienceType"] = getExperience().type
        map["frameId"] = FrameIds.format(getExperience().frameId)
        map["version"] = getExperience().version
        map["localeName"] = getExperience().localeName
        map["localeId"] = getExperience().localeId
        val workflowId: UUID? = getExperience().workflowId
        var number: Number? = null
        map["workflowId"] = if (workflowId != null) Uuids.toText(workflowId) else null
        val workflowTaskId: UUID? = getExperience().workflowTaskId
        map["workflowTaskId"] = if (workflowTaskId != null) Uuids.toText(workflowTaskId) else null
        map["campaignId"] = getExperience().campaignId
        map["tacticId"] = getExperience().tacticId
        val trigger = getExperience().trigger
        val triggerName: String
        // Simple triggers are matched by equality and the others by type; a trigger matching none
        // of these, including any unlisted simple trigger, throws InvalidModeException.
        if (trigger == SimpleTrigger.DEEP_LINK) {
            triggerName = "deep_link"
        } else if (trigger is ExperienceCompletionTrigger) {
            triggerName = "experience_completion_action"
        } else if (trigger is LaunchActionTrigger) {
            triggerName = "launch_action"
        } else if (trigger == SimpleTrigger.PREVIEW) {
            triggerName = "preview"
        } else if (trigger is PushNotificationTrigger) {
            triggerName = "push_notification"
        } else if (trigger is CustomTrigger) {
            // Custom triggers report their own name rather than a fixed label.
            triggerName = trigger.name
        } else {
            if (trigger != SimpleTrigger.SHOW_CALL) {
                throw InvalidModeException(0)
            }
            triggerName = "show_call"
        }
        map["trigger"] = triggerName
        val sourceTrigger = getExperience().trigger
        // Adds the originating experience or notification id only for the trigger types that carry
        // one; a launch action without an experience id stores null, which is dropped later.
        if (sourceTrigger is ExperienceCompletionTrigger) {
            map["fromExperienceId"] = Uuids.toText(sourceTrigger.experienceId)
        } else if (sourceTrigger is LaunchActionTrigger) {
            val fromExperienceId: UUID? = sourceTrigger.experienceId
            map["fromExperienceId"] = if (fromExperienceId != null) Uuids.toText(fromExperienceId) else null
        } else if (sourceTrigger is PushNotificationTrigger) {
            map["pushNotificationId"] = Uuids.toText(sourceTrigger.notificationId)
        }
        // The step index comes from whichever step event type this is, and from the nested error
        // for step errors; for other types no step fields are added.
        if (this is StepEvent) {
            number = this.stepIndex
        } else if (this is StepInteractionEvent) {
            number = this.stepIndex
        } else if (this is StepProgressEvent) {
            number = this.stepIndex
        } else if (this is StepErrorEvent) {
            number = this.error.stepIndex
        } else if (this is StepRecoveryEvent) {
            number = this.stepIndex
        } else if (this is StepStateEvent) {
            number = this.stepIndex
        }
        if (number != null) {
            val intValue = number.toInt()
            // getOrNull means an index outside the step list silently leaves out stepId, stepIndex
            // and stepType.
            val step = getExperience().steps.getOrNull(intValue) as Step?
            if (step != null) {
                map["stepId"] = Uuids.toText(step.id)
                val groupIndex = getExperience().groupIndexes[intValue] as Int?
                val index = groupIndex ?: 0
                val indexInGroup = getExperience().indexesInGroup[intValue] as Int?
                map["stepIndex"] = index.toString() + "," + (indexInGroup ?: 0)
                map["stepType"] = step.type
            }
        }
        if (this is StepInteractionEvent) {
            val steps = this.experience.steps
            val step = steps[this.stepIndex] as Step
            val interactionType = this.interactionType
            // Names are chosen by enum ordinal, so reordering the enum constants changes the
            // reported names; an ordinal past 4 throws.
            val interactionName: String = when (interactionType.ordinal) {
                0 -> "Form Submitted"
                1 -> "Button Tapped"
                2 -> "Button Long Pressed"
                3 -> "Target Tapped"
                4 -> "Target Long Pressed"
                else -> throw InvalidModeException(0)
            }
            map["interactionType"] = interactionName
            // A form submission reports the step's form state; the other interactions report the
            // data carried by the event.
            val interactionData: Any? = when (interactionType.ordinal) {
                0 -> step.formState
                1, 2, 3, 4 -> this.interactionData
                else -> throw InvalidModeException(0)
            }
            map["interactionData"] = interactionData
        } else if (this is StepErrorEvent) {
            val error = this.error
            map["message"] = error.message
            // Uses the error's own errorId and falls back to its id when that is null.
            val errorId: UUID = error.errorId ?: error.id
            map["errorId"] = Uuids.toText(errorId)
        } else if (this is ExperienceErrorEvent) {
            val error = this.error
            map["message"] = error.message
            val errorId: UUID = error.errorId ?: error.id
            map["errorId"] = Uuids.toText(errorId)
        }
        // Null values are dropped so the result can be typed with non-null values.
        val nonNullProperties = LinkedHashMap<String, Any?>()
        for ((key, value) in map) {
            if (value != null) {
                nonNullProperties[key] = value
            }
        }
        val properties = LinkedHashMap<String, Any>(kotlin.collections.T_2.b(nonNullProperties.size))
        for ((key, value) in nonNullProperties) {
            properties[key] = value as Any
        }
        return properties
    }

    open fun getEnvironment(): Environment {
        if (this is PrimaryController) {
            return this.host.environment
        }
        if (this !is SecondaryController) {
            throw InvalidModeException(0)
        }
        return this.host.environment
    }

    /**
     * Tries up to three times, sleeping 100 ms on the calling thread after each SQLiteException,
     * and returns null after the third failure instead of throwing.
     */
    open fun openWritableDatabase(): SQLiteDatabase? {
        var attempt = 0
        while (attempt < 3) {
            try {
                return (state as DataOpenHelper).getWritableDatabase()
            } catch (e: SQLiteException) {
                SystemClock.sleep(100L)
                UALog.e(e, "DataManager - Error opening writable database. Retrying...")
                attempt++
            }
        }
        return null
    }

    abstract fun onActive()

    override fun build(registry: LoaderRegistry): Loader {
        // Wraps the loader delegate held in state; the registry argument is not used.
        return DelegatingLoader(state as LoaderDelegate, 2)
    }

    abstract fun onInactive()

    override fun clear() {
        (state as MutableMap<*, *>).clear()
    }

    override fun clearMediaItems() {
        // Passes Int.MAX_VALUE as the end index with a start of 0.
        removeMediaItems(0, Int.MAX_VALUE)
    }

    override fun contains(name: String): Boolean {
        return (state as Map<*, *>).containsKey(name)
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // The returned set is a read-only view, so later changes to the map still show through it.
        val set = (state as Map<String, List<String>>).entries
        return Collections.unmodifiableSet(set)
    }

    open fun handlePermissionResult(
        permissionsUtils: PermissionsUtils,
        context: Context,
        permissions: Array<String>,
        grantResults: IntArray,
        needToRequestPermissionsList: ArrayList<String>,
        deniedPermissionsList: ArrayList<String>,
        grantedPermissionsList: ArrayList<String>,
        requestCode: Int
    ) {
        // Every subclass that can receive permission results must override this or the call
        // throws.
        throw UnsupportedOperationException("handlePermissionResult is not implemented, please implement it in your delegate.")
    }

    open fun hasNextMediaItem(): Boolean {
        val currentTimeline = getCurrentTimeline()
        val nextIndex: Int
        if (currentTimeline.isEmpty()) {
            nextIndex = -1
        } else {
            val currentMediaItemIndex = getCurrentMediaItemIndex()
            val repeatMode = getRepeatMode()
            // A repeat mode of 1 is passed to the timeline as 0, any other mode unchanged; -1 from
            // the timeline means there is no next item.
            nextIndex = currentTimeline.getNextWindowIndex(currentMediaItemIndex, if (repeatMode == 1) 0 else repeatMode, getShuffleModeEnabled())
        }
        return nextIndex != -1
    }

    open fun hasPreviousMediaItem(): Boolean {
        val currentTimeline = getCurrentTimeline()
        val previousIndex: Int
        if (currentTimeline.isEmpty()) {
            previousIndex = -1
        } else {
            val currentMediaItemIndex = getCurrentMediaItemIndex()
            val repeatMode = getRepeatMode()
            // Same repeat-mode mapping as hasNextMediaItem, applied to the previous item.
            previousIndex = currentTimeline.getPreviousWindowIndex(currentMediaItemIndex, if (repeatMode == 1) 0 else repeatMode, getShuffleModeEnabled())
        }
        return previousIndex != -1
    }

    abstract fun isSupported(context: Context): Boolean

    override fun getAnnotations(): AnnotationList {
        return state as AnnotationList
    }

    /**
     * Reported as the current position, without a separate buffered value.
     */
    override fun getContentBufferedPosition(): Long {
        return getCurrentPosition()
    }

    override fun getContentDuration(): Long {
        val currentTimeline = getCurrentTimeline()
        if (currentTimeline.isEmpty()) {
            // Returns the sentinel that seekBack and seekForward test for, meaning no duration is
            // known.
            return -9223372036854775807L
        }
        // The window's duration is held in microseconds and converted to milliseconds here.
        return TimeUnits.usToMs(currentTimeline.getWindow(getCurrentMediaItemIndex(), state as WindowInfo, 0L).durationUs)
    }

    override fun getContentPosition(): Long {
        return getCurrentPosition()
    }

    override fun getCurrentPeriodIndex(): Int {
        return getCurrentMediaItemIndex()
    }

    override fun getDuration(): Long {
        return getContentDuration()
    }

    override fun getType(): TypeProvider {
        return state as TypeProvider
    }

    override fun isCommandAvailable(command: Int): Boolean {
        // Reads the command's bit in the available-commands flag set.
        return getAvailableCommands().flagSet.flags.get(command)
    }

    override fun isEmpty(): Boolean {
        return (state as Map<*, *>).isEmpty()
    }

    override fun isPlaying(): Boolean {
        // Counts as playing only when the playback state is 3, play-when-ready is set and no
        // suppression reason is present.
        return getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0
    }

    override fun setMediaItem(mediaItem: MediaEntry) {
        setMediaItems(ItemLists.of(mediaItem))
    }

    /**
     * Stops at the first permission that is not both declared and granted, then logs the list and
     * the result.
     */
    open fun havePermissions(context: Context, vararg permission: String): Boolean {
        var result = true
        for (item in permission) {
            if (!hasPermission(context, item)) {
                result = false
                break
            }
        }
        val simpleName: String = javaClass.getSimpleName()
        Logger.info("[" + simpleName + "] havePermissions: " + kotlin.collections.y_2.f0(permission) + ", result: " + result)
        return result
    }

    open fun ignoreSeek(command: Int) {
        // Passes index -1 and the sentinel position, and the command value is not used.
        seekToItem(-1, -9223372036854775807L, false)
    }

    open fun isCurrentMediaItemDynamic(): Boolean {
        val currentTimeline = getCurrentTimeline()
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(getCurrentMediaItemIndex(), state as WindowInfo, 0L).isDynamic
    }

    override fun isCaseInsensitive(): Boolean {
        return true
    }

    open fun isCurrentMediaItemLive(): Boolean {
        val currentTimeline = getCurrentTimeline()
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(getCurrentMediaItemIndex(), state as WindowInfo, 0L).isLive()
    }

    override fun names(): Set<String> {
        return (state as Map<String, *>).keys
    }

    open fun isCurrentMediaItemSeekable(): Boolean {
        val currentTimeline = getCurrentTimeline()
        return !currentTimeline.isEmpty() && currentTimeline.getWindow(getCurrentMediaItemIndex(), state as WindowInfo, 0L).isSeekable
    }

    open fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        // Moving an item onto its own index does nothing; otherwise the one-item range starting at
        // currentIndex is moved.
        if (currentIndex != newIndex) {
            moveMediaItems(currentIndex, currentIndex + 1, newIndex)
        }
    }

    override fun pause() {
        setPlayWhenReady(false)
    }

    override fun play() {
        setPlayWhenReady(true)
    }

    /**
     * Keeps at most 20 items; an item offered to a full deque is dropped.
     */
    open fun offer(item: pooling.Reusable) {
        val deque = state as ArrayDeque<Any?>
        if (deque.size < 20) {
            deque.offer(item)
        }
    }

    abstract fun onCreateDatabase(database: SQLiteDatabase)

    abstract fun onOpenDatabase(database: SQLiteDatabase)

    override fun seekBack() {
        // The target is clamped to the duration when it is known and never below 0; e.g. position
        // 3000 with increment 5000 gives -2000, which becomes 0.
        val offset = -getSeekBackIncrement()
        val target = getCurrentPosition() + offset
        val duration = getDuration()
        seekToCurrentItem(Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L), 11)
    }

    override fun seekForward() {
        val seekForwardIncrement = getSeekForwardIncrement()
        val target = getCurrentPosition() + seekForwardIncrement
        val duration = getDuration()
        // E.g. position 9000, increment 5000 and duration 10000 give 14000, clamped to 10000; with
        // an unknown duration the target stays 14000.
        seekToCurrentItem(Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L), 12)
    }

    override fun seekToDefaultPosition() {
        seekToItem(getCurrentMediaItemIndex(), -9223372036854775807L, false)
    }

    /**
     * An empty timeline or a playing ad makes the seek a no-op through ignoreSeek.
     */
    override fun seekToNext() {
        if (!getCurrentTimeline().isEmpty() && !isPlayingAd()) {
            if (hasNextMediaItem()) {
                val currentTimeline = getCurrentTimeline()
                val nextIndex: Int
                if (currentTimeline.isEmpty()) {
                    nextIndex = -1
                } else {
                    val currentMediaItemIndex = getCurrentMediaItemIndex()
                    val repeatMode = getRepeatMode()
                    nextIndex = currentTimeline.getNextWindowIndex(currentMediaItemIndex, if (repeatMode == 1) 0 else repeatMode, getShuffleModeEnabled())
                }
                if (nextIndex == -1) {
                    ignoreSeek(9)
                    return
                }
                // When the next index is the current one, the item restarts with
                // isRepeatingCurrentItem set to true.
                if (nextIndex == getCurrentMediaItemIndex()) {
                    seekToItem(getCurrentMediaItemIndex(), -9223372036854775807L, true)
                    return
                }
                seekToItem(nextIndex, -9223372036854775807L, false)
                return
            }
            // With no next item, a live dynamic item is moved to its default position instead of
            // ignoring the seek.
            if (isCurrentMediaItemLive() && isCurrentMediaItemDynamic()) {
                seekToItem(getCurrentMediaItemIndex(), -9223372036854775807L, false)
                return
            }
            ignoreSeek(9)
            return
        }
        ignoreSeek(9)
    }

    override fun seekToPrevious() {
        if (!getCurrentTimeline().isEmpty() && !isPlayingAd()) {
            val hasPrevious = hasPreviousMediaItem()
            // For a live item that cannot be seeked the previous item is used whenever one exists,
            // whatever the position.
            if (isCurrentMediaItemLive() && !isCurrentMediaItemSeekable()) {
                if (hasPrevious) {
                    val currentTimeline = getCurrentTimeline()
                    val previousIndex: Int
                    if (currentTimeline.isEmpty()) {
                        previousIndex = -1
                    } else {
                        val currentMediaItemIndex = getCurrentMediaItemIndex()
                        val repeatMode = getRepeatMode()
                        previousIndex = currentTimeline.getPreviousWindowIndex(currentMediaItemIndex, if (repeatMode == 1) 0 else repeatMode, getShuffleModeEnabled())
                    }
                    if (previousIndex == -1) {
                        ignoreSeek(7)
                        return
                    }
                    if (previousIndex == getCurrentMediaItemIndex()) {
                        seekToItem(getCurrentMediaItemIndex(), -9223372036854775807L, true)
                        return
                    }
                    seekToItem(previousIndex, -9223372036854775807L, false)
                    return
                }
                ignoreSeek(7)
                return
            }
            // Otherwise the previous item is used only near the start (position at most the
            // max-seek-to-previous value); later in the item it restarts at 0 instead.
            if (hasPrevious && getCurrentPosition() <= getMaxSeekToPreviousPosition()) {
                val currentTimeline = getCurrentTimeline()
                val previousIndex: Int
                if (currentTimeline.isEmpty()) {
                    previousIndex = -1
                } else {
                    val currentMediaItemIndex = getCurrentMediaItemIndex()
                    val repeatMode = getRepeatMode()
                    previousIndex = currentTimeline.getPreviousWindowIndex(currentMediaItemIndex, if (repeatMode == 1) 0 else repeatMode, getShuffleModeEnabled())
                }
                if (previousIndex == -1) {
                    ignoreSeek(7)
                    return
                }
                if (previousIndex == getCurrentMediaItemIndex()) {
                    seekToItem(getCurrentMediaItemIndex(), -9223372036854775807L, true)
                    return
                }
                seekToItem(previousIndex, -9223372036854775807L, false)
                return
            }
            seekToCurrentItem(0L, 7)
            return
        }
        ignoreSeek(7)
    }

    override fun setPlaybackSpeed(speed: Float) {
        // Keeps the current pitch and changes only the speed.
        val playbackParameters: PlaybackSpeed = getPlaybackParameters()
        setPlaybackParameters(PlaybackSpeed(speed, playbackParameters.pitch))
    }

    abstract fun onUpgradeDatabase(database: SQLiteDatabase, oldVersion: Int)

    override fun toString(): String {
        // For kind 17 the state list is printed as "values=[...]", or as an empty string when the
        // list is empty; other kinds use the default form.
        return when (kind) {
            17 -> {
                val builder = StringBuilder()
                val list = state as List<*>
                if (!list.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(list.toTypedArray()))
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    open fun presentLimited(permissionsUtils: PermissionsUtils, context: Application, requestType: Int, resultHandler: ResultHandler) {
        val simpleName: String = javaClass.getSimpleName()
        Logger.info("[" + simpleName + "] presentLimited is not implemented")
        // Replies null at once so the caller is not left waiting.
        resultHandler.reply(null)
    }

    /**
     * Retries opening up to three times with a 100 ms sleep each, then retries the query up to
     * three times without sleeping, and returns null if either stage fails; a returned cursor must
     * be closed by the caller.
     */
    open fun query(table: String, selection: String?, selectionArgs: Array<String>?): Cursor? {
        var database: SQLiteDatabase? = null
        var attempt = 0
        while (attempt < 3) {
            try {
                database = (state as DataOpenHelper).getReadableDatabase()
                break
            } catch (e: SQLiteException) {
                SystemClock.sleep(100L)
                UALog.e(e, "DataManager - Error opening readable database. Retrying...")
                attempt++
            }
        }
        if (database != null) {
            var queryAttempt = 0
            while (queryAttempt < 3) {
                try {
                    return database.query(table, null, selection, selectionArgs, null, null, null, null)
                } catch (e: SQLException) {
                    UALog.e(e, "Query Failed")
                    queryAttempt++
                }
            }
            return null
        }
        return null
    }

    /**
     * Returns the stored list itself, not a copy, or null for an unknown name.
     */
    override fun getAll(name: String): List<String>? {
        return (state as Map<String, List<String>>)[name]
    }

    open fun remove(name: String) {
        (state as MutableMap<String, *>).remove(name)
    }

    abstract fun requestPermission(permissionsUtils: PermissionsUtils, context: Context, requestType: Int, enabled: Boolean)
}
