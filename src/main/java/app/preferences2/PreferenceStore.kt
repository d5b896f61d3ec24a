/*
 * Holds four untyped slots and acts, depending on what fills them, as a multi-component animation
 * spec, a Room accessor for the preferences table, a billing-parameters builder, a ViewPager2
 * accessibility updater, a scheduler factory or a deferred-task launcher. Each method casts the
 * slots it needs, so calling it on an instance set up for another role throws. The animation
 * methods read per-component specs from first and lazily cache output frames in second, third and
 * fourth. The database methods wrap each statement in a transaction on the RoomDatabase in first,
 * and put and optJson layer JSON on top.
 */
package app.preferences2

import android.database.Cursor
import android.text.TextUtils
import androidx.core.view.ViewCompat
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.viewpager2.widget.ViewPager2
import accessibility.AccessibilityAction
import animation.ComponentSpecs
import animation.FloatSpec
import animation.Frame
import animation.VelocityCalculator
import app.pex.Wrapper
import app.compose.util.ComposeUtils
import app.core.WorkItem
import app.misc.SubscriptionUpdateBuilder
import app.network.adapter.TaskRunnable
import app.ranges.PurchaseInfo
import app.ranges.RangeParams
import app.textcontext.SubscriptionUpdate
import backends.BackendRegistry
import com.google.android.gms.internal.play_billing.zzbt
import com.urbanairship.PreferenceData
import cursorutil.CoroutineUtils
import inject.DurationCalculator
import lazyvalues.ValueProvider
import pageractions.NextPageCommand
import pageractions.PreviousPageCommand
import persistence.EventStore
import providers.InstanceProvider
import roomadapters.PreferenceInsertAdapter
import roomquery.RoomCursorQuery
import roomstatements.DeletePreferenceStatement
import scheduling.DefaultScheduler
import scheduling.WorkScheduler
import work.DeferredTask
import work.Dispatcher
import work.TaskHandler
import work.TaskRunner
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.Executor

class PreferenceStore : DurationCalculator, VelocityCalculator {
    /**
     * General constructor: the slots are taken in the order the target method reads them, for
     * example database, insert adapter and delete statement for the Room methods.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Animation form: only first is set, and second, third and fourth stay null so computeValue,
     * computeVelocity and computeEndVelocity allocate their output frames on first use.
     */
    constructor(componentSpecs: ComponentSpecs) {
        this.first = componentSpecs
    }

    /**
     * Wraps the FloatSpec together with the value 16 and delegates to the ComponentSpecs
     * constructor, so first holds the Wrapper.
     */
    constructor(floatSpec: FloatSpec) : this(
        Wrapper(
            floatSpec,
            16,
        ),
    )

    /**
     * Leaves every slot null, so the slots a method casts must be assigned before it is called.
     */
    constructor()

    // Slots whose meaning depends on which operation the instance serves.
    @JvmField
    var first: Any? = null

    /**
     * Holds the cached value frame for computeValue, the PreferenceInsertAdapter for
     * savePreference, the profile id for billing, the previous-page command, the WorkItem for
     * runDeferred or the backend registry provider.
     */
    @JvmField
    var second: Any? = null

    /**
     * Holds the cached velocity frame, the DeletePreferenceStatement, the product params list, the
     * per-type counter map, the TaskHandler or the work scheduler ValueProvider.
     */
    @JvmField
    var third: Any? = null

    /**
     * Holds the cached end-velocity frame, the SubscriptionUpdateBuilder, the ViewPager2, the
     * DeferredTask or the event store provider.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Returns the longest duration among all components, since the frame finishes only when its
     * slowest component does. For example, component durations of 100, 300 and 200 ns give 300. A
     * frame with no components yields 0. targetValue, initialVelocity and the specs in first must
     * cover every index of initialValue.
     */
    override fun calculateDuration(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Long {
        val size = initialValue.size()
        var duration = 0L
        for (index in 0 until size) {
            duration = Math.max(
                duration,
                (first as ComponentSpecs).get(index).durationNanos(
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index),
                ),
            )
        }
        return duration
    }

    /**
     * Validates the product list in third and the old purchase in fourth, then assembles a
     * PurchaseInfo carrying the ids in first and second. A null or empty product list, or any null
     * entry, is rejected with IllegalArgumentException before anything is built.
     */
    fun buildBillingParams(): PurchaseInfo {
        val productParams = third as ArrayList<*>?
        val hasProducts = productParams != null && !productParams.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }

        val productParamsToCheck = third as ArrayList<*>?
        if (productParamsToCheck != null) {
            @Suppress("UNCHECKED_CAST")
            for (params in productParamsToCheck as ArrayList<RangeParams?>) {
                if (params == null) {
                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                }
            }
        }

        val purchaseInfo = PurchaseInfo()
        // Only the first product's details are inspected. packageNamePresent is true when that
        // JSON has a non-empty packageName, because optString yields an empty string for an absent
        // key.
        purchaseInfo.packageNamePresent = hasProducts &&
            !((third as ArrayList<*>)[0] as RangeParams).productDetails.json.optString("packageName").isEmpty()
        purchaseInfo.accountId = first as String?
        purchaseInfo.profileId = second as String?

        val oldPurchase = fourth as SubscriptionUpdateBuilder
        // hasOldPurchase ends up false only when the old purchase token is null or empty, because
        // TextUtils.isEmpty(null) is always true.
        val tokenEmpty = TextUtils.isEmpty(oldPurchase.oldPurchaseToken as String?)
        var hasOldPurchase = true
        if (tokenEmpty && TextUtils.isEmpty(null)) {
            hasOldPurchase = false
        }
        val externalIdEmpty = TextUtils.isEmpty(null)
        if (hasOldPurchase && !externalIdEmpty) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // When the builder does not mark the token optional, a missing old token throws here.
        if (!oldPurchase.tokenOptional && !hasOldPurchase && externalIdEmpty) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }

        // The subscription update copies the old token and the replacement mode from the builder,
        // and extraParams always starts as a fresh empty list.
        val request = SubscriptionUpdate()
        request.oldPurchaseToken = oldPurchase.oldPurchaseToken as String?
        request.replacementMode = oldPurchase.replacementMode
        purchaseInfo.subscriptionUpdate = request
        purchaseInfo.extraParams = ArrayList<Any>()

        val productList = third as ArrayList<*>?
        if (productList != null) {
            // The validated product list in third is passed to zzbt.zzj as it stands.
            purchaseInfo.productParamsList = zzbt.zzj(productList)
        } else {
            purchaseInfo.productParamsList = zzbt.zzk()
        }

        return purchaseInfo
    }

    /**
     * Deletes through the shared statement in third: it is acquired, the id is bound to the first
     * placeholder, and the update runs in a transaction on the database in first. The outer
     * finally releases the statement even when beginTransaction or the update throws.
     */
    fun deletePreference(idPreference: String) {
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = third as DeletePreferenceStatement
        val query = statement.acquire()
        query.bindString(1, idPreference)
        try {
            database.beginTransaction()
            try {
                query.executeUpdateDelete()
                // Marking success before endTransaction commits the delete. If executeUpdateDelete
                // throws, endTransaction runs without it and the change is rolled back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(query)
        }
    }

    /**
     * Hands out sequential ids per type using the counter map in third, and a type not yet seen
     * starts at 0. For example, two calls for type text return text_0 and then text_1, leaving the
     * stored count at 2. The suffix is the value before the increment.
     */
    fun generateUniqueId(preference: ComposeUtils): String {
        @Suppress("UNCHECKED_CAST")
        val counters = third as LinkedHashMap<Any?, Any?>
        val counter = (counters[preference.getType()] ?: 0) as Number
        counters[preference.getType()] = counter.toInt() + 1
        return "${preference.getType()}_${counter.toInt()}"
    }

    /**
     * Reads every row of the preferences table into PreferenceData(id, value) pairs, and an empty
     * table gives an empty list.
     */
    fun getAllPreferences(): ArrayList<PreferenceData> {
        val query = RoomSQLiteQuery.g(0, "SELECT * FROM preferences")
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        // The read runs inside a transaction so all rows come from one state. Success is marked
        // before returning so endTransaction commits instead of rolling back.
        database.beginTransaction()
        try {
            val columnParent: Cursor = RoomCursorQuery.query(database, query, false)
            try {
                // columnIndexOrThrow fails immediately if the result lacks _id or value, instead
                // of reading from an index of -1.
                val columnId = CoroutineUtils.columnIndexOrThrow(columnParent, "_id")
                val columnValue = CoroutineUtils.columnIndexOrThrow(columnParent, "value")
                val results: ArrayList<PreferenceData> =
                    ArrayList(columnParent.getCount())
                while (columnParent.moveToNext()) {
                    val id = columnParent.getString(columnId)
                    val value = columnParent.getString(columnValue)
                    val preference = PreferenceData(id, value)
                    results.add(preference)
                }
                database.setTransactionSuccessful()
                return results
            } finally {
                // The cursor and query are released before the transaction ends, on both the
                // success and the exception path.
                columnParent.close()
                query.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Looks up one row by _id and reads only the first match. No match returns null, and the
     * transaction is still committed.
     */
    fun getPreferenceById(preferenceId: String): PreferenceData? {
        val query = RoomSQLiteQuery.g(1, "SELECT * FROM preferences WHERE (`_id` == ?)")
        // Index 1 binds the single ? placeholder in the SQL above.
        query.bindString(1, preferenceId)
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val columnParent: Cursor = RoomCursorQuery.query(database, query, false)
            try {
                val columnId = CoroutineUtils.columnIndexOrThrow(columnParent, "_id")
                val columnValue = CoroutineUtils.columnIndexOrThrow(columnParent, "value")
                val result: PreferenceData?
                if (columnParent.moveToFirst()) {
                    val id = columnParent.getString(columnId)
                    val value = columnParent.getString(columnValue)
                    result = PreferenceData(id, value)
                } else {
                    result = null
                }
                database.setTransactionSuccessful()
                return result
            } finally {
                columnParent.close()
                query.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Fills one reused frame in fourth with each component's end velocity. The same object is
     * returned on every call, so a caller that keeps the result must copy it before the next call.
     */
    override fun computeEndVelocity(initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame {
        if (fourth == null) {
            fourth = initialVelocity.newInstance()
        }
        val endVelocityVector = fourth as Frame
        // The loop length comes from the cached frame, so later calls keep the size of the first
        // initialVelocity seen.
        val size = endVelocityVector.size()
        for (index in 0 until size) {
            endVelocityVector.set(
                (first as ComponentSpecs).get(index).endVelocity(
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index),
                ),
                index,
            )
        }
        return endVelocityVector
    }

    /**
     * Follows the same pattern as computeEndVelocity with the frame cached in second: each index
     * gets its component's value at playTimeNanos, and the returned frame is overwritten by the
     * next call.
     */
    override fun computeValue(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame {
        if (second == null) {
            second = initialValue.newInstance()
        }
        val valueVector = second as Frame
        val size = valueVector.size()
        for (index in 0 until size) {
            valueVector.set(
                (first as ComponentSpecs).get(index).valueAt(
                    playTimeNanos,
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index),
                ),
                index,
            )
        }
        return valueVector
    }

    /**
     * Writes each component's velocity at playTimeNanos into the frame cached in third, which is
     * allocated from initialVelocity on first use and reused afterwards.
     */
    override fun computeVelocity(playTimeNanos: Long, initialValue: Frame, targetValue: Frame, initialVelocity: Frame): Frame {
        if (third == null) {
            third = initialVelocity.newInstance()
        }
        val velocityVector = third as Frame
        val size = velocityVector.size()
        for (index in 0 until size) {
            velocityVector.set(
                (first as ComponentSpecs).get(index).velocityAt(
                    playTimeNanos,
                    initialValue.get(index),
                    targetValue.get(index),
                    initialVelocity.get(index),
                ),
                index,
            )
        }
        return velocityVector
    }

    /**
     * Inserts through the adapter in second inside a transaction on the database in first. If
     * insert throws, success is never marked and endTransaction rolls back.
     */
    fun savePreference(preference: PreferenceData) {
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as PreferenceInsertAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Rebuilds the pager's page accessibility actions from its current position. For a horizontal
     * left-to-right pager with 5 items: at item 0 only page-right (next) is added, at item 4 only
     * page-left (previous), and at item 2 both.
     */
    fun updateAccessibilityActions() {
        val previousCommand = second as PreviousPageCommand
        val nextCommand = first as NextPageCommand
        val pager = fourth as ViewPager2
        var previousAction = android.R.id.accessibilityActionPageLeft
        // Each of the four page action ids passes through the same pair of ViewCompat calls before
        // any check, so this part runs even when the pager has no adapter.
        ViewCompat.l(android.R.id.accessibilityActionPageLeft, pager)
        ViewCompat.i(0, pager)
        ViewCompat.l(android.R.id.accessibilityActionPageRight, pager)
        ViewCompat.i(0, pager)
        ViewCompat.l(android.R.id.accessibilityActionPageUp, pager)
        ViewCompat.i(0, pager)
        ViewCompat.l(android.R.id.accessibilityActionPageDown, pager)
        ViewCompat.i(0, pager)
        if (pager.adapter != null) {
            val itemCount = pager.adapter!!.itemCount
            // With no items, or with user input disabled, no page action is added after the calls
            // above.
            if (itemCount != 0 && pager.mUserInputEnabled) {
                // Orientation 0 is ViewPager2's horizontal orientation. The else branch handles
                // vertical pagers, using page-down for next and page-up for previous.
                if (pager.orientation == 0) {
                    // Layout direction 1 is right-to-left. There, moving to the next page is a
                    // page-left action and moving to the previous page is page-right.
                    val isRtl = pager.K.getLayoutDirection() == 1

                    val nextAction: Int
                    if (isRtl) {
                        nextAction = android.R.id.accessibilityActionPageLeft
                    } else {
                        nextAction = android.R.id.accessibilityActionPageRight
                    }

                    if (isRtl) {
                        previousAction = android.R.id.accessibilityActionPageRight
                    }

                    // Next is offered only when a later item exists, and previous only after the
                    // first item.
                    if (pager.mCurrentItem < itemCount - 1) {
                        ViewCompat.m(
                            pager,
                            AccessibilityAction(nextAction, null as String?),
                            null,
                            nextCommand,
                        )
                    }

                    if (pager.mCurrentItem > 0) {
                        ViewCompat.m(
                            pager,
                            AccessibilityAction(previousAction, null as String?),
                            null,
                            previousCommand,
                        )
                    }
                } else {
                    if (pager.mCurrentItem < itemCount - 1) {
                        ViewCompat.m(
                            pager,
                            AccessibilityAction(android.R.id.accessibilityActionPageDown, null as String?),
                            null,
                            nextCommand,
                        )
                    }

                    if (pager.mCurrentItem > 0) {
                        ViewCompat.m(
                            pager,
                            AccessibilityAction(android.R.id.accessibilityActionPageUp, null as String?),
                            null,
                            previousCommand,
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a new DefaultScheduler on every call from the four slots: executor, backend registry,
     * work scheduler and event store, in that order. third is read through ValueProvider while the
     * other slots use InstanceProvider.
     */
    override fun get(): Any {
        val executor: Executor = (first as InstanceProvider).get() as Executor
        val backendRegistry: BackendRegistry = (second as InstanceProvider).get() as BackendRegistry
        val workScheduler: WorkScheduler = (third as ValueProvider).get() as WorkScheduler
        val eventStore: EventStore = (fourth as InstanceProvider).get() as EventStore
        return DefaultScheduler(executor, backendRegistry, workScheduler, eventStore)
    }

    /**
     * Only the _id column is selected, so index 0 is read directly without a column lookup.
     */
    fun getPreferenceIds(): ArrayList<String> {
        val query = RoomSQLiteQuery.g(0, "SELECT _id FROM preferences")
        val database = first as RoomDatabase
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val columnParent: Cursor = RoomCursorQuery.query(database, query, false)
            try {
                val results: ArrayList<String> =
                    ArrayList(columnParent.getCount())
                while (columnParent.moveToNext()) {
                    val currentItem = columnParent.getString(0)
                    results.add(currentItem)
                }
                database.setTransactionSuccessful()
                return results
            } finally {
                columnParent.close()
                query.release()
            }
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The DeferredTask in fourth picks the path. With useExecutor set, the work item in second
     * runs on the executor in first and Dispatcher.flush follows. Otherwise the task itself is
     * posted to the handler in third.
     */
    fun runDeferred() {
        if ((fourth as DeferredTask).useExecutor) {
            val executor = first as Executor
            val workItem = second as WorkItem
            executor.execute(TaskRunnable(workItem, 20))
            Dispatcher.flush()
        } else {
            val handler = third as TaskHandler
            val task = fourth as DeferredTask
            handler.post(TaskRunner(task, 3), true)
        }
    }

    /** Stores [value] as JSON under [key], replacing what was there. */
    fun put(key: String, value: app.json.JsonNode) {
        // Serialises with toString, and optJson reads the text back with JsonNode.parse.
        savePreference(PreferenceData(key, value.toString()))
    }

    /** The JSON stored under [key], or null when there is none. */
    fun optJson(key: String): app.json.JsonNode? {
        // A missing row and a stored null value both return null before any parsing.
        val stored = getPreferenceById(key)?.value ?: return null
        return try {
            app.json.JsonNode.parse(stored)
        } catch (e: app.json.JsonParseException) {
            null
        }
    }

    /** The pager an accessibility command moves (the fourth slot of the pager's instance). */
    val pagerView: Any?
        get() = fourth
}
