package app.dispatch3

import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.DartSide
import uk.elvivel.pathfinder.MainActivity
import uk.elvivel.pathfinder.MainActivity.Companion.ZOOM_CHANNEL

/** The last kind reports "canceling" to Dart through MainActivity.reportState, then answers "Canceling". */
@RunWith(RobolectricTestRunner::class)
class DispatchLambdaCancelingTest {
    @Test
    fun reportsCancelingThenAnswers() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = DartSide(activity)
        dart.listen(ZOOM_CHANNEL)
        val answers = ArrayList<Any?>()
        val result = object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
            override fun notImplemented() { answers.add("notImplemented") }
        }
        DispatchLambda(29, activity, result).invoke(null)
        dart.settle()
        assertEquals(listOf("Canceling"), answers)
        val report = dart.received.single().third as Map<*, *>
        assertEquals("onInstallState", dart.received.single().second)
        assertEquals("canceling", report["status"])
        assertEquals(null, report["errorCode"])
        assertEquals(activity.installSessionId, report["sessionId"])
    }
}
