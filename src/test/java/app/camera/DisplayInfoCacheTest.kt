/*
 * Tests that DisplayInfoCache derives a preview size from the display and drops its cached size
 * when a display change arrives. It also tests that SurfaceErrorHandler logs real errors under the
 * CXCP tag but stays silent for cancellation and null.
 */
package app.camera

import android.util.Log
import android.util.Size
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CancellationException

@RunWith(RobolectricTestRunner::class)
class DisplayInfoCacheTest {
    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    fun aDisplayChangeClearsTheCachedSize() {
        val cache = DisplayInfoCache(RuntimeEnvironment.getApplication())
        // A 320 by 470 dp screen at mdpi is 320 by 470 pixels, reported long side first as 470 by
        // 320.
        assertEquals(Size(470, 320), cache.getPreviewSize())
        ShadowDisplayManager.addDisplay("w1000dp-h600dp-mdpi")
        // The display listener runs on the main looper, so idling it lets the cache see the change
        // and clear cachedSize.
        ShadowLooper.idleMainLooper()
        assertNull(cache.cachedSize)
        // The next call recomputes the size and now gives 1000 by 600.
        assertEquals(Size(1000, 600), cache.getPreviewSize())
    }

    @Test
    fun surfaceErrorsAreLoggedButCancellationIsNot() {
        // Logging at ERROR level is enabled for CXCP so that the assertions can read what the
        // handler wrote.
        ShadowLog.setLoggable("CXCP", Log.ERROR)
        SurfaceErrorHandler.INSTANCE.invoke(CancellationException())
        SurfaceErrorHandler.INSTANCE.invoke(null)
        assertTrue(ShadowLog.getLogsForTag("CXCP").isEmpty())
        SurfaceErrorHandler.INSTANCE.invoke(IllegalStateException("no surface"))
        assertEquals("Surface setup error!", ShadowLog.getLogsForTag("CXCP").single().msg)
    }
}
