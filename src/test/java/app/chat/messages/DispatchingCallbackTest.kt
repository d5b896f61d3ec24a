/*
 * Pairs DispatchingCallback with a different object and int in each test and checks the outcome.
 * The three outcomes are a permission result reported through a ResultReceiver, samples accepted
 * against extractor.j, and a future from ScopeArrays that is already done.
 */
package app.chat.messages

import android.os.Bundle
import android.os.ResultReceiver
import androidx.concurrent.futures.j_2
import app.support.ScopeArrays
import com.urbanairship.permission.PermissionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class DispatchingCallbackTest {
    /**
     * Keeps the last result code and bundle; with a null handler, ResultReceiver calls
     * onReceiveResult on whichever thread sends.
     */
    private class Capture : ResultReceiver(null) {
        var code = 0
        var bundle: Bundle? = null
        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
            code = resultCode
            bundle = resultData
        }
    }

    /**
     * Builds a fresh activity on each call, with the time argument set askedAgo ms before now. The
     * answer's bundle is expected to depend on that time: 100 ms gives a silent denial, while 5000
     * ms does not.
     */
    private fun answer(granted: Boolean, askedAgo: Long): Capture {
        val activity = Robolectric.buildActivity(PermissionsActivity::class.java).create().get()
        val receiver = Capture()
        activity.k0 = Mc.g_2("android.permission.CAMERA", false, System.currentTimeMillis() - askedAgo, receiver)
        DispatchingCallback(activity, 0).onActivityResult(granted)
        // Runs whatever the result left on the main looper before k0 and the receiver are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.k0)
        return receiver
    }

    @Test
    fun permissionResultTellsGrantedDeniedAndSilentDenial() {
        assertEquals("GRANTED", answer(true, 100).bundle!!.getString("PERMISSION_STATUS"))
        val quickDenial = answer(false, 100).bundle!!
        assertEquals("DENIED", quickDenial.getString("PERMISSION_STATUS"))
        assertTrue(quickDenial.getBoolean("SILENTLY_DENIED"))
        // A denial that took the user longer than two seconds is not silent.
        assertFalse(answer(false, 5000).bundle!!.containsKey("SILENTLY_DENIED"))
    }

    @Test
    fun captionSamplesAreKeptAllButWrittenFromTheSeekTime() {
        val extractor = J4.i_2()
        extractor.j = 2_000_000L
        val callback = DispatchingCallback(extractor, 12)
        // Of the samples at 0 and 1_500_000, with j at 2_000_000, both end up in c_2 but only the
        // later one reaches written.
        callback.accept(J4.b_2(ha.g0_2(listOf("early")), 0L, 1_000_000L))
        callback.accept(J4.b_2(ha.g0_2(listOf("late")), 1_500_000L, 1_000_000L))
        assertEquals(2, extractor.c_2.size)
        assertEquals(listOf(1_500_000L), extractor.written.map { it.a })
    }

    @Test
    fun shutdownCompletesOnceEveryCameraHasClosed() {
        val repository = O.a0_2()
        repository.b["0"] = U.E_2("0")
        val camera = O.E_2(
            O.F0_2(android.os.Handler(Looper.getMainLooper()), Runnable {}),
            lazy { O.K0_2(null) },
            repository,
            Runnable::run,
        )
        // The unchecked cast gives getFuture the k_2<Any?> type it takes. The future is done
        // without any looper idling, and repository.b, c and d are all emptied.
        @Suppress("UNCHECKED_CAST")
        val shutdown = ScopeArrays.getFuture(DispatchingCallback(camera, 19) as androidx.concurrent.futures.k_2<Any?>)
        assertTrue(shutdown.isDone)
        assertTrue(repository.b.isEmpty() && repository.c.isEmpty())
        assertNull(repository.d)
    }
}
