/*
 * Checks that CaptureRequestState's text starts with its capture configs, capture mode and flash
 * type in CaptureRequest(...) form; only the prefix before the result is compared.
 */
package app.camera

import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertTrue
import org.junit.Test

class CaptureRequestStateTest {
    @Test
    fun itsTextNamesACaptureRequest() {
        val state = CaptureRequestState(arrayListOf("still"), 1, 2, CompletableDeferred())
        assertTrue(state.toString().startsWith("CaptureRequest(captureConfigs=[still], captureMode=1, flashType=2, result="))
    }
}
