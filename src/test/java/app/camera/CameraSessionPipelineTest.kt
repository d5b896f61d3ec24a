/*
 * Tests the capture session plumbing, using dynamic proxies for CameraSession and
 * CaptureController. CaptureSessionHolder forwards request building and closing to its
 * SessionStarter, and SessionSupplier and ComponentSupplier pick a component by index.
 * UseCaseCamera ignores resume-mode changes once its lifecycle is closed, and a session's close
 * waits for its start. FocusController tracks open sessions, and AutoCancelFocusJob cancels a
 * pending focus request.
 */
package app.camera

import adapter.SurfaceManager
import android.util.Log
import graph.GraphHandle
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.lang.reflect.Proxy
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class CameraSessionPipelineTest {
    /**
     * Each test gets its own list, because JUnit builds a new test object per method.
     */
    private val calls = ArrayList<String>()
    /**
     * Records every method name called on the session. Only buildCaptureRequests returns a value:
     * a one-element list naming the image count and type. Every other method returns null.
     */
    private val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CameraSession::class.java)) { _, method, args ->
        calls += method.name
        if (method.name == "buildCaptureRequests") listOf("request for ${(args[0] as List<*>).size} images, type ${args[1]}") else null
    } as CameraSession
    private val controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CaptureController::class.java)) { _, _, _ -> null } as CaptureController
    private val graph = object : CaptureGraph {}
    private val state = object : StateController {}

    @Test
    fun theHolderBuildsRequestsAndClosesThroughItsStarter() = runBlocking {
        val holder = CaptureSessionHolder(SessionStarter(session, Provider { controller }, Provider { graph }, Provider { state }), this)
        // Two capture configs and type 1 give "request for 2 images, type 1"; the 35 and 0 are
        // passed on but are not part of the proxy's reply.
        assertEquals(listOf("request for 2 images, type 1"), holder.buildRequests(arrayListOf("a", "b"), 1, 35, 0).await())
        holder.close().join()
        assertEquals(listOf("buildCaptureRequests", "close"), calls)
        // A holder without a starter closes without reaching any session, so the call count stays
        // at 2.
        CaptureSessionHolder(null, this).close().join()
        assertEquals(2, calls.size)
        val starter = CaptureSessionHolder.starterOf(holder)
        // Indexes 0, 1 and 2 select the starter's controller, graph and state providers.
        assertSame(controller, SessionSupplier(starter, 0)())
        assertSame(graph, SessionSupplier(starter, 1)())
        assertSame(state, SessionSupplier(starter, 2)())
    }

    @Test
    fun resumeModeIsSetOnlyOnAnOpenCamera() = runBlocking {
        ShadowLog.setLoggable("CXCP", Log.DEBUG)
        val handle = GraphHandle()
        val surfaces = object : SurfaceManager {}
        val camera = UseCaseCamera(Provider { graph }, Provider { surfaces }, Provider { controller }, { handle }, this)
        // While the camera is open, the resume mode reaches the graph handle.
        camera.setActiveResumeMode(true).join()
        assertTrue(handle.resumeState.activeResumeMode)
        assertSame(surfaces, ComponentSupplier(camera, 1)())
        // After close, setting false is dropped: the handle keeps true, and one debug line
        // starting "UseCaseCamera is closed" is logged under CXCP.
        camera.lifecycle.close()
        camera.setActiveResumeMode(false).join()
        assertTrue(handle.resumeState.activeResumeMode)
        assertTrue(ShadowLog.getLogsForTag("CXCP").single().msg.startsWith("UseCaseCamera is closed"))
        assertFalse(ComponentSupplier(camera, 0)() === surfaces)
    }

    @Test
    fun aCaptureRunsOnceAndItsCloseWaitsForItsRequests() = runBlocking {
        val holder = CaptureSessionHolder(SessionStarter(session, Provider { controller }, Provider { graph }, Provider { state }), this)
        holder.session = CaptureSession(holder.starter!!, arrayListOf("a"), 2, 35, 0)
        // The close coroutine starts first but must not finish until the start coroutine has built
        // the session's requests; both then yield the same one-image list.
        val closed = async { SessionCloseCoroutine(holder).invoke(this) }
        assertFalse(closed.isCompleted)
        assertEquals(listOf("request for 1 images, type 2"), SessionStartCoroutine(holder).invoke(this))
        assertEquals(listOf("request for 1 images, type 2"), closed.await())
    }

    @Test
    fun focusIsHeldWhileASessionIsOpenAndResumes() = runBlocking {
        val focus = FocusController()
        val first = NotificationExtras(1)
        // Session 1 starts with flags 0b11 and two stream names; starting it again while it is
        // open throws IllegalStateException.
        focus.startSession(first, 100L, 0b11, listOf("preview", "still"))
        try {
            focus.startSession(first, 200L, 0, null)
            fail("An open session started again")
        } catch (expected: IllegalStateException) {
        }
        // Stopping with mask 0b01 and "preview" clears the low bit, leaving 0b10, and returns the
        // stream still held, "still".
        assertEquals(listOf("still"), focus.stopSession(first, 3, 0b01, listOf("preview")))
        assertEquals(0b10, first.flags)
        assertEquals(5, focus.closeSession(first, 2, null))
        // After close, focus is no longer held, so a new session can start.
        assertFalse(focus.isFocusHeld)
        focus.startSession(NotificationExtras(2), 300L, 0, null)
        // After the new session, the first resume reports true and the second false, so a resume
        // is taken only once.
        assertTrue(ResumeFocusAction(focus)())
        assertFalse(ResumeFocusAction(focus)())
    }

    @Test
    fun autoCancelFailsTheFocusRequestAndClearsMetering() = runBlocking {
        val applied = ArrayList<Any?>()
        // MeteringState passes each applied request to the list. Running the job fails the
        // completer's deferred with OperationCanceledException, applies null to clear metering,
        // and calls clear on the session.
        val metering = MeteringState { applied += it }
        metering.pendingRequest = "focus at 10,10"
        val completer = Uj.t_2()
        AutoCancelFocusJob(1L, CameraControlSession(metering), session, completer).run()
        assertTrue(completer.deferred.getCompletionExceptionOrNull() is core.OperationCanceledException)
        assertEquals(listOf<Any?>(null), applied)
        assertEquals(listOf("clear"), calls)
    }
}
