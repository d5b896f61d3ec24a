/*
 * Drives ActivityResultObserver through lifecycle events by hand. The registry's pending results,
 * saved state and containers are filled and inspected directly by the test.
 */
package app.activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import contracts.ActivityResultContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityResultObserverTest {

    /**
     * Only RESULT_OK gives a value, the intent's picked extra; any other code yields null.
     */
    private val contract = object : ActivityResultContract<String, String?>() {
        override fun createIntent(context: Context, input: String) = Intent(input)
        override fun parseResult(resultCode: Int, intent: Intent?) =
            if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("picked") else null
    }

    /**
     * On start a callback gets, once, the result parsed while it was stopped and the raw one kept in saved
     * state (parsed by its contract); stopped it has no container; destroyed its request is forgotten.
     */
    @Test
    fun waitingResultsAreDeliveredOnceOnStart() {
        val registry = ActivityResultRegistry()
        val got = ArrayList<String?>()
        val callback = object : ActivityResultListener<String?> {
            override fun onActivityResult(output: String?) {
                got += output
            }
        }
        val observer = ActivityResultObserver(registry, "pick", callback, contract)
        // The owner's lifecycle throws when asked for, so the test fails if the observer reaches
        // it.
        val owner = object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle = throw UnsupportedOperationException()
        }
        // Seeds both kinds of waiting result: a value already parsed, and a raw ActivityResult in
        // saved state that the contract turns into raw.
        registry.pendingResults["pick"] = "parsed"
        registry.savedState.putParcelable("pick", ActivityResult(Activity.RESULT_OK, Intent().putExtra("picked", "raw")))

        observer.onStateChanged(owner, Lifecycle.Event.ON_START)
        // The repeated start delivers nothing more, since the first start consumed both results.
        observer.onStateChanged(owner, Lifecycle.Event.ON_START)
        assertEquals(listOf("parsed", "raw"), got)
        assertTrue(registry.containers.containsKey("pick"))

        observer.onStateChanged(owner, Lifecycle.Event.ON_STOP)
        assertFalse(registry.containers.containsKey("pick"))
        // A result arriving while stopped waits until destroy removes it along with the request.
        registry.pendingResults["pick"] = "late"
        observer.onStateChanged(owner, Lifecycle.Event.ON_DESTROY)
        assertFalse(registry.pendingResults.containsKey("pick"))
    }
}
