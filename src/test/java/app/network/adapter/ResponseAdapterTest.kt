/*
 * Gives ResponseAdapter a separate constructor for each role and checks each one in its own test.
 * The roles are a record encoder, a JSON-backed pair of strings, an OkHttp callback that resumes a
 * continuation, a type-equality and intersection context, a Gson body converter, a call adapter, a
 * pager, a serializer cache, an encoder release step and an action mode callback. Every test
 * builds a fresh adapter with only the collaborators that role needs and checks its observable
 * result.
 */
package app.network.adapter

import app.continuation.CancellableTask
import app.cursor.CursorState
import app.httprequest.OutgoingRequest
import app.records.EventRecord
import app.rest.ExecutorRequestCall
import app.rest.RequestCall
import app.streams.WrappedStreamException
import app.timeouterrors.ConnectTimeoutError
import app.timeouts.TimeoutSettings
import app.typecheck.EqualityAxioms
import app.types.BoundedType
import app.types.ClassifierConstructor
import app.types.ConcreteType
import app.types.ProjectedType
import app.types.TypeHelpers
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import json.JsonException
import json.JsonMap
import json.JsonValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import android.app.Activity
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import app.actionmode.ActionModeCallback
import app.actionmode.ActionModeSession
import app.compat.ActivityDelegate
import app.compat.SupportActionModeListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recording.VideoRecorder
import encoder.MediaEncoder
import app.videocapture.EncoderSetup
import java.util.concurrent.CompletableFuture
import types.ProjectionKind
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/** ResponseAdapter is a public call nothing in the app calls: each role is driven directly. */
@RunWith(RobolectricTestRunner::class)
class ResponseAdapterTest {

    @Test
    fun encodeRecordWritesOneRecordPerCall() {
        val adapter = ResponseAdapter()
        val first = adapter.encodeRecord(EventRecord("ab", "c", 1L, 2L, ByteArray(0)))
        // "ab" plus a zero byte and "c" plus a zero byte fill bytes 0 to 4. The two numbers then
        // take eight bytes each, with the low byte last at indexes 12 and 20. That gives 5 + 8 + 8
        // = 21 bytes with an empty payload.
        assertEquals(21, first.size)
        assertArrayEquals(byteArrayOf('a'.code.toByte(), 'b'.code.toByte(), 0, 'c'.code.toByte(), 0), first.copyOf(5))
        assertEquals(1.toByte(), first[12])
        assertEquals(2.toByte(), first[20])
        // The shared buffer is cleared between records.
        assertEquals(22, adapter.encodeRecord(EventRecord("ab", "c", 1L, 2L, byteArrayOf(9))).size)
    }

    @Test
    fun jsonFormTakesOptionalRefAndRequiredFallback() {
        val adapter = ResponseAdapter(JsonMap(mapOf("fallback" to JsonValue.wrap("none"))))
        // Without "ref", primary is null, while the fallback string fills secondary.
        assertNull(adapter.primary)
        assertEquals("none", adapter.secondary)
        val withRef = ResponseAdapter(JsonMap(mapOf("ref" to JsonValue.wrap("r"), "fallback" to JsonValue.wrap("f"))))
        assertEquals("r", withRef.primary)
        try {
            // A map with a ref but no fallback is refused with the required-field message.
            ResponseAdapter(JsonMap(mapOf("ref" to JsonValue.wrap("r"))))
            fail()
        } catch (e: JsonException) {
            assertEquals("Missing required field: 'fallback'", e.message)
        }
    }

    /**
     * A continuation that stores what it was resumed with. A null result means the adapter never
     * resumed it.
     */
    private class Recording : Continuation<okhttp3.Response> {
        var result: Result<okhttp3.Response>? = null
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<okhttp3.Response>) {
            this.result = result
        }
    }

    @Test
    fun failuresAreReportedAsTimeoutsOrTheirCause() {
        // This call is never executed. It is passed to the callbacks and later cancelled to check
        // that a response on a cancelled call is dropped.
        val call = OkHttpClient().newCall(Request.Builder().url("http://localhost/x").build())
        // The 500 ms connect timeout here is the value that appears in the connect-timeout
        // message.
        val request = OutgoingRequest("http://localhost/x", mapOf(OutgoingRequest.TIMEOUT to TimeoutSettings(connectTimeoutMillis = 500)))

        // Each report uses a fresh waiter and task, and returns the failure the waiter was resumed
        // with, or null if it was not resumed.
        fun report(e: IOException): Throwable? {
            val waiter = Recording()
            ResponseAdapter(request, CancellableTask(waiter)).onFailure(call, e)
            return waiter.result?.exceptionOrNull()
        }

        // "Connect timed out" becomes a ConnectTimeoutError naming the url and the 500 ms timeout.
        // "Read timed out" stays a SocketTimeoutException and reports socket_timeout=unknown,
        // since the settings give no socket timeout.
        val connect = report(SocketTimeoutException("Connect timed out"))
        assertTrue(connect is ConnectTimeoutError)
        assertEquals("Connect timeout has expired [url=http://localhost/x, connect_timeout=500 ms]", connect!!.message)
        val socket = report(SocketTimeoutException("Read timed out"))
        assertTrue(socket is SocketTimeoutException && socket.message!!.contains("socket_timeout=unknown"))
        // A WrappedStreamException is reported as its cause. One with a null cause is reported as
        // itself.
        val cause = IllegalStateException("stream")
        assertSame(cause, report(WrappedStreamException(cause)))
        val bare = WrappedStreamException(null)
        assertSame(bare, report(bare))

        // A cancelled task is left alone, and a cancelled call's response is dropped.
        val waiter = Recording()
        val task = CancellableTask(waiter)
        task.cancel(null)
        // The result is reset after cancel so that the check below sees only what onFailure does.
        waiter.result = null
        ResponseAdapter(request, task).onFailure(call, IOException("late"))
        assertNull(waiter.result)
        val other = Recording()
        // The call is cancelled before the response is delivered, so onResponse leaves the fresh
        // waiter unresumed.
        call.cancel()
        ResponseAdapter(request, CancellableTask(other)).onResponse(call, okhttp3.Response.Builder()
            .request(call.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK").build())
        assertNull(other.result)
    }

    @Test
    fun constructorsAreEqualByNameAxiomsOrTheMapInEitherDirection() {
        val a = ClassifierConstructor("A")
        val b = ClassifierConstructor("B")
        val c = ClassifierConstructor("C")
        val none = EqualityAxioms { _, _ -> false }
        // The map holds only a to b, yet b also equals a, so the map is read in both directions. A
        // and a new constructor named "A" are equal by name alone.
        val mapped = ResponseAdapter(hashMapOf(a to b), none)
        assertTrue(mapped.areEqualTypes(a, ClassifierConstructor("A")))
        assertTrue(mapped.areEqualTypes(a, b) && mapped.areEqualTypes(b, a))
        assertFalse(mapped.areEqualTypes(a, c))
        // With no map and axioms that always answer false, different names are unequal. Axioms
        // that answer true only for a and c make that pair equal.
        assertFalse(ResponseAdapter(null, none).areEqualTypes(a, b))
        assertTrue(ResponseAdapter(null, EqualityAxioms { x, y -> x === a && y === c }).areEqualTypes(a, c))
    }

    @Test
    fun intersectionsKeepMostSpecificAndTurnErrorsAndFlexibleTypesThrough() {
        val context = ResponseAdapter(null, EqualityAxioms { _, _ -> false })
        val any = ConcreteType(ClassifierConstructor.ANY)
        val string = ConcreteType(ClassifierConstructor("String", supertypes = listOf(any)))
        try {
            context.intersectTypes(arrayListOf())
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("Expected some types", e.message)
        }
        // A single type comes back as the same object. Given any and string, string is kept
        // because any is among its supertypes.
        assertSame(string, context.intersectTypes(arrayListOf(string)))
        assertEquals(string, context.intersectTypes(arrayListOf(any, string)))
        val error = ConcreteType(ClassifierConstructor("E", isError = true))
        // An error type anywhere in the list makes the result an error.
        assertTrue(TypeHelpers.isError(context.intersectTypes(arrayListOf(string, error))))
        // Intersecting any with the flexible range string to nullable string keeps the flexible
        // type, whose bounds differ only in nullability.
        val flexible = context.intersectTypes(arrayListOf(any, BoundedType(string, string.withNullable(true)))) as BoundedType
        assertEquals(string, flexible.lowerBound)
        assertEquals(string.withNullable(true), flexible.upperBound)
        assertTrue(context.hasDifferentBoundNullability(flexible))
    }

    @Test
    fun argumentsOutOfRangeAreNull() {
        val context = ResponseAdapter(null, EqualityAxioms { _, _ -> false })
        val list = ConcreteType(ClassifierConstructor("List"), listOf(ProjectedType(ConcreteType(ClassifierConstructor.ANY), ProjectionKind.OUT)))
        // Index 0 of a one-argument List is its OUT projection. Indexes 1 and -1 fall outside the
        // range and give null instead of throwing.
        assertEquals(ProjectionKind.OUT, context.getArgumentOrNull(list, 0)!!.projection)
        assertNull(context.getArgumentOrNull(list, 1))
        assertNull(context.getArgumentOrNull(list, -1))
    }

    @Test
    fun gsonBodyMustBeOneDocument() {
        // A lenient reader would accept a second document; the adapter still rejects it.
        val gson = GsonBuilder().setLenient().create()
        val adapter = ResponseAdapter(0, gson, gson.getAdapter(Map::class.java))
        // Gson reads the JSON number 1 inside an untyped Map as the double 1.0.
        assertEquals(mapOf("a" to 1.0), adapter.convert("{\"a\":1}".toResponseBody()))
        try {
            adapter.convert("{\"a\":1} {}".toResponseBody())
            fail()
        } catch (e: JsonIOException) {
            assertEquals("JSON document was not fully consumed.", e.message)
        }
    }

    @Test
    fun callsAreWrappedOnlyWithAnExecutor() {
        val call = object : RequestCall {
            override fun enqueue(callback: (Result<Any?>) -> Unit) = callback(Result.success("body"))
        }
        // Without an executor, adapt returns the very same call.
        assertSame(call, ResponseAdapter(0, String::class.java, null).adapt(call))
        val ran = ArrayList<String>()
        val executor = Executor { ran.add("executor"); it.run() }
        // With an executor, the wrapper passes the callback through it, so "executor" is recorded
        // before "body".
        val wrapped = ResponseAdapter(0, String::class.java, executor).adapt(call) as ExecutorRequestCall
        wrapped.enqueue { ran.add(it.getOrThrow() as String) }
        assertEquals(listOf("executor", "body"), ran)
    }

    @Test
    fun pagesFollowTheDaoPageUntilTheCursorEnds() {
        // This dao returns ["first"] whatever limit it is given.
        val dao = object : MessageDaoImpl {
            override fun loadPage(limit: Int?): List<*> = listOf("first")
        }
        val cursor = CursorState(listOf("a", "b", "c"))
        val adapter = ResponseAdapter(0, dao, cursor)
        // Each page is the dao page followed by up to the limit of cursor items. A limit of 2
        // gives a and b. The next call gives only c and moves the cursor to -1, after which only
        // the dao page is returned.
        assertEquals(listOf("first", "a", "b"), adapter.loadPage(2))
        assertEquals(listOf("first", "c"), adapter.loadPage(2))
        assertEquals(-1, cursor.position)
        assertEquals(listOf("first"), adapter.loadPage(2))
    }

    @Test
    fun serializersAreComputedOncePerClass() {
        var computed = 0
        // The lookup counts its own calls. String::class is asked for twice, and the total of 2 is
        // one computation for String and one for Int.
        val lookup = ResponseAdapter({ key: KClass<*> -> computed++; if (key == String::class) String.serializer() else null } as (KClass<*>) -> KSerializer<*>?)
        assertSame(String.serializer(), lookup.resolveByKey(String::class))
        assertSame(String.serializer(), lookup.resolveByKey(String::class))
        assertNull(lookup.resolveByKey(Int::class))
        assertEquals(2, computed)
    }

    @Test
    fun encoderIsReleasedOnlyWhenItsPendingReleaseIsCancelledHere() {
        // The pending release future is not yet complete, so onSuccess cancels it, releases the
        // encoder, stores the setup on the recorder and clears the video source.
        val recorder = VideoRecorder()
        val setup = EncoderSetup("video/avc", 640, 480, 1_000_000)
        val encoder = MediaEncoder("video")
        recorder.videoEncoder = encoder
        recorder.pendingReleaseFuture = CompletableFuture<Unit>()
        recorder.setVideoSource("camera")
        ResponseAdapter(0, setup, recorder).onSuccess(encoder)
        assertEquals(MediaEncoder.State.RELEASED, encoder.state)
        assertSame(setup, recorder.encoderSetup)
        assertNull(recorder.videoSource)

        val done = MediaEncoder("video2")
        recorder.videoEncoder = done
        // This release future is already complete, so nothing is cancelled here and the second
        // encoder stays CONFIGURED.
        recorder.pendingReleaseFuture = CompletableFuture.completedFuture(Unit)
        ResponseAdapter(0, setup, recorder).onSuccess(done)
        assertEquals(MediaEncoder.State.CONFIGURED, done.state)
    }

    @Test
    fun destroyingTheModeTellsTheCallbackThenTheListenerAndFadesTheBarOut() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val decor = FrameLayout(activity)
        val bar = View(activity)
        decor.addView(bar)
        activity.setContentView(decor)
        // The delegate holds the bar view and the current mode that onDestroyActionMode tears
        // down.
        val delegate = ActivityDelegate(activity.window, decor)
        val mode = ActionModeSession("mode")
        delegate.actionModeView = bar
        delegate.actionMode = mode
        val events = ArrayList<String>()
        delegate.appCompatCallback = object : SupportActionModeListener {
            override fun onSupportActionModeFinished(mode: ActionModeSession?) {
                events.add("finished " + mode?.title)
            }
        }
        val callback = object : ActionModeCallback {
            override fun onCreateActionMode(mode: ActionModeSession, menu: Menu) = true
            override fun onPrepareActionMode(mode: ActionModeSession, menu: Menu) = true
            override fun onActionItemClicked(mode: ActionModeSession, item: MenuItem) = true
            override fun onDestroyActionMode(mode: ActionModeSession) {
                events.add("destroyed")
            }
        }
        // The callback hears of the destroy before the compat listener is told the mode finished.
        // The mode is then cleared and the finished count becomes 1.
        ResponseAdapter(0, callback, delegate).onDestroyActionMode(mode)
        assertEquals(listOf("destroyed", "finished mode"), events)
        assertNull(delegate.actionMode)
        assertEquals(1, delegate.finishedModes)
        // The bar fades out on the main looper. Advancing the looper two seconds lets the fade
        // end, which leaves the bar GONE and clears the animation reference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.GONE, bar.visibility)
        assertNull(delegate.fadeAnim)
    }
}
