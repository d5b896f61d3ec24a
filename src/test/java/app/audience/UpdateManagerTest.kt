/*
 * Covers several behaviors that all go through UpdateManager, whose slots first to fourth hold
 * different objects in each test. The behaviors are queued and sent channel updates, rate-window
 * pruning, one-time initialization, annotation array arguments, pointer dispatch to a view and
 * cache writes.
 */
package app.audience

import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import androidx.room.RoomDatabase
import app.audience.mutations.AttributeChange
import app.audience.mutations.TagGroupChange
import app.cache.PendingStore
import app.client.ChannelUpdateClient
import app.constants.ArrayConstant
import app.constants.ClassLiteral
import app.constants.ClassReferenceConstant
import app.constants.EnumEntryConstant
import app.datastore.DataStoreCore
import app.dispatch.DispatchState
import app.dispatch.InteropFilter
import app.dispatch.InternalPointerEvent
import app.dispatch.PointerChange
import app.dispatch.PointerEvent
import app.http.RequestResult
import app.loading.AnnotationLoader
import app.overrides.OverridesRecorder
import app.overrides.channel.ChannelOverridesEntry
import app.parameters.TypedParameter
import app.preferences2.PreferenceStore
import app.ratelimit.RateWindow
import app.reflect.collect.AnnotationArgumentCollector
import app.descriptors.ClassInfo
import app.annotations.AnnotationInfo
import com.urbanairship.cache.CacheDatabase_Impl
import com.urbanairship.cache.CacheEntity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import names.ClassId
import names.FqName
import names.Name
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import roomadapters.PreferenceInsertAdapter
import roomstatements.DeletePreferenceStatement
import java.util.concurrent.locks.ReentrantLock

@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {

    /**
     * Wires a channel-update setup. It holds a preference store over a fresh in-memory table, a
     * client that appends each call's tag groups, attributes, lists and tags to sent and answers
     * with status, an overrides recorder and a lock.
     */
    private fun audience(status: Int, sent: MutableList<List<Any>>): UpdateManager {
        val sqlite = SQLiteDatabase.create(null)
        sqlite.execSQL("CREATE TABLE preferences (_id TEXT PRIMARY KEY NOT NULL, value TEXT)")
        val db = object : RoomDatabase(sqlite) {}
        return UpdateManager().apply {
            first = PreferenceStore(db, PreferenceInsertAdapter(db), DeletePreferenceStatement(db), null)
            second = ChannelUpdateClient { _, tagGroups, attributes, lists, tags ->
                sent.add(listOf(tagGroups, attributes, lists, tags))
                RequestResult(status)
            }
            third = OverridesRecorder()
            fourth = ReentrantLock()
        }
    }

    @Test
    fun queuedUpdatesAreCollapsedSentAndKeptOnlyForARetry() = runBlocking {
        val sent = ArrayList<List<Any>>()
        val failing = audience(503, sent)
        // An update with no edits queues nothing.
        failing.updateChannel()
        assertTrue(failing.getPendingUpdates().isEmpty())
        failing.updateChannel(tagGroupsEdits = listOf(TagGroupChange("add", "g", setOf("a", "b"))))
        failing.updateChannel(
            tagGroupsEdits = listOf(TagGroupChange("remove", "g", setOf("b"))),
            attributesEdits = arrayListOf(AttributeChange("set", "k", "1", 1L), AttributeChange("set", "k", "2", 2L)),
        )
        // The two calls stay two pending updates; the merging shows in the request built from
        // them, not in the queue.
        assertEquals(2, failing.getPendingUpdates().size)
        // Status 503 makes processing report false and keeps both updates for a retry.
        assertFalse(failing.processPendingUpdates("channel"))
        // In the collapsed request, the later remove of b takes b out of the earlier add, leaving
        // add a. Of the two sets of k, only the last, value 2 at time 2, is sent.
        assertEquals(listOf(TagGroupChange("add", "g", setOf("a")), TagGroupChange("remove", "g", setOf("b"))), sent[0][0])
        assertEquals(listOf(AttributeChange("set", "k", "2", 2L)), sent[0][1])
        assertEquals(2, failing.getPendingUpdates().size)

        // A client answering 200 lets the same pending updates go through.
        failing.second = ChannelUpdateClient { _, _, _, _, _ -> RequestResult(200) }
        var notified = 0
        (failing.third as OverridesRecorder).listeners.add { notified++ }
        // Success empties the queue, notifies the recorder's listener once and stores one
        // overrides entry for the channel.
        assertTrue(failing.processPendingUpdates("channel"))
        assertTrue(failing.getPendingUpdates().isEmpty())
        assertEquals(1, notified)
        val entry = ((failing.third as OverridesRecorder).pendingChannels as PendingStore).all().single() as ChannelOverridesEntry
        assertEquals("channel", entry.channelId)

        // Status 400 also ends processing with true and an empty queue, but unlike 200 it records
        // no overrides entry.
        val refused = audience(400, sent)
        refused.updateChannel(tags = listOf("t"))
        assertTrue(refused.processPendingUpdates("channel"))
        assertTrue(refused.getPendingUpdates().isEmpty())
        assertEquals(0, ((refused.third as OverridesRecorder).pendingChannels as PendingStore).all().size)
    }

    @Test
    fun expiredTimestampsGoAtTheEndOfTheirWindow() {
        // With window 1000 at time 6000, a stamp goes when its window ends at or before now. Both
        // 5000 stamps end at exactly 6000 and are removed; 5500 ends at 6500 and stays.
        val stamps = mutableListOf(5000L, 5500L, 5000L)
        UpdateManager.removeExpired(stamps, RateWindow(1000L), 6000L)
        assertEquals(listOf(5500L), stamps)
    }

    @Test
    fun initialisationRunsItsTasksOnceUnderTheLock() = runBlocking {
        var runs = 0
        val store = DataStoreCore(1)
        // The slots hold a Mutex, a CompletableDeferred, a one-task list and a data store starting
        // at 1.
        val manager = UpdateManager().apply {
            first = Mutex()
            second = CompletableDeferred<Unit>()
            third = listOf<(Any?) -> Any?>({ runs++; (it as Int) + 1 })
            fourth = store
        }
        manager.initializeIfNeeded()
        // The second call skips the task: runs stays 1, and the store keeps the 2 the task made
        // from 1.
        manager.initializeIfNeeded()
        assertEquals(1, runs)
        assertEquals(2, store.cache.current!!.value)
    }

    private val annotationClass = ClassId(FqName("a"), FqName("Tags"))
    private val container = ClassId(FqName("a"), FqName("Tags.Container"))

    @Test
    fun arrayArgumentsBecomeOneConstantOrUnpackRepeatedAnnotations() {
        // The loader gets Tags.Container in its container set, which the second half of this test
        // relies on.
        val loader = AnnotationLoader(emptyMap(), setOf(container))
        val results = ArrayList<AnnotationInfo>()
        val info = ClassInfo(annotationClass, listOf(TypedParameter(Name("names"), "String[]")))
        val collector = AnnotationArgumentCollector(loader, annotationClass, info, results)
        val array = UpdateManager().apply {
            first = ArrayList<Any?>()
            second = loader
            third = Name("names")
            fourth = collector
        }
        // A string, an enum entry and a class literal are gathered. At visitEnd they become one
        // array constant under names, typed String[] from the parameter in info.
        array.visit("x")
        array.visitEnum(annotationClass, Name("E"))
        array.visitClassLiteral(ClassLiteral(annotationClass, 0))
        array.visitEnd()
        val constant = (collector.arguments as HashMap<*, *>)[Name("names")] as ArrayConstant
        assertEquals("String[]", constant.type)
        assertEquals(3, (constant.value as List<*>).size)
        assertTrue((constant.value as List<*>)[1] is EnumEntryConstant)
        assertTrue((constant.value as List<*>)[2] is ClassReferenceConstant)

        // Here the array is the container's value. The nested Tags annotation visited in it lands
        // in results as an annotation of its own, not as an array element.
        val repeated = UpdateManager().apply {
            first = ArrayList<Any?>()
            second = loader
            third = Name("value")
            fourth = AnnotationArgumentCollector(loader, container, ClassInfo(container, emptyList()), results)
        }
        val nested = repeated.visitAnnotation(annotationClass)
        nested.visit(Name("names"), "y")
        nested.visitEnd()
        repeated.visitEnd()
        assertEquals(annotationClass, results.single().classId)
    }

    @Test
    fun aViewTakesTheGestureOnlyIfItTakesTheDownEvent() {
        val seen = ArrayList<Int>()
        // The filter records each action it sees and takes an event only when its x is 10, as the
        // down event's is.
        val filter = InteropFilter { seen.add(it.actionMasked); it.x == 10f }
        val manager = UpdateManager().apply {
            first = app.layout.LayoutPosition { 0L }
            second = DispatchState.Unknown
            fourth = filter
        }
        val change = PointerChange(1, 0, true)
        val down = InternalPointerEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // The taken down sets the state to Dispatching and marks the change consumed.
        manager.dispatchToView(PointerEvent(listOf(change), down), true)
        assertEquals(DispatchState.Dispatching, manager.second)
        assertTrue(change.isConsumed())
        assertTrue(down.B)

        // Sent again, the view receives a cancel rather than a down, and the state ends as
        // NotDispatching.
        manager.dispatchToView(PointerEvent(listOf(change), down), true)
        assertEquals(listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL), seen)
        assertEquals(DispatchState.NotDispatching, manager.second)
    }

    @Test
    fun cacheEntriesAreReplacedUnderTheirKey() = runBlocking {
        val sqlite = SQLiteDatabase.create(null)
        val cache = UpdateManager().apply { first = CacheDatabase_Impl(sqlite) }
        // Both saves use key k; the second replaces the first, so one row holding new remains.
        cache.saveEntry(CacheEntity("k", "1.0", "old", 10L))
        cache.saveEntry(CacheEntity("k", "1.0", "new", 20L))
        sqlite.rawQuery("SELECT data, expireOn FROM cacheItems", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("new", it.getString(0))
        }
    }
}
