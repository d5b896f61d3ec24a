/*
 * Tests SessionCallback as the session error listener. For a stream use case, it rebuilds the
 * surface and session config only once the use case is attached to a camera with a stream spec,
 * closing the old surface and error listener. For metering, it rebuilds at the given Size and
 * reports a reset.
 */
package app.camera

import android.util.Size
import impl.OutputConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase.DeferrableSurface
import usecase.StreamSpec
import usecase.StreamUseCase
import usecase.SurfaceNode

@RunWith(RobolectricTestRunner::class)
class SessionCallbackTest {
    /**
     * Collects the use cases passed to resetListener; each test gets a fresh list.
     */
    private val resets = ArrayList<Any>()

    @Test
    fun aSessionErrorRebuildsTheStreamPipelineOnceAttached() {
        val stream = StreamUseCase(OutputConfig(35, null)) { _, _ -> DeferrableSurface(null) }
        stream.resetListener = { resets += it }
        val node = SessionCallback(stream, SurfaceNode(listOf(DeferrableSurface(null))), 1)
        stream.sessionErrorListener = node
        // build() yields the session config whose reportError drives the error listener.
        val failed = stream.createPipeline(OutputConfig(35, null), StreamSpec(Size(640, 480))).build()
        // Not attached to a camera: nothing is rebuilt.
        failed.reportError()
        assertTrue(resets.isEmpty())

        stream.camera = "back"
        stream.attachedStreamSpec = StreamSpec(Size(640, 480))
        val oldSurface = stream.deferrableSurface!!
        val oldListener = stream.errorListener!!
        failed.reportError()
        // The rebuild closes the old surface and listener before installing new ones, then leaves
        // exactly one reset, one session config and a fresh open surface.
        assertTrue(oldSurface.isClosed && oldListener.isClosed)
        assertEquals(listOf<Any>(stream), resets)
        assertEquals(1, stream.sessionConfigs.size)
        assertNotSame(oldSurface, stream.deferrableSurface)
        assertFalse(stream.deferrableSurface!!.isClosed)
        // The old pipeline's listener is closed, so its later errors are not heard.
        oldListener.onError(failed)
        assertEquals(1, resets.size)
    }

    @Test
    fun meteringRebuildsOnItsSize() {
        val sizes = ArrayList<Size>()
        val metering = MeteringRepeating(MeteringRepeatingUseCase()) { sizes += it; DeferrableSurface(null) }
        metering.resetListener = { resets += it }
        // The 320 by 240 Size given to the callback is what reaches the surface factory, and an
        // empty session config is enough to start the rebuild.
        SessionCallback(metering, Size(320, 240), 0).onError(impl.SessionConfig(emptyList(), emptyList()))
        assertEquals(listOf(Size(320, 240)), sizes)
        assertEquals(listOf<Any>(metering), resets)
    }
}
