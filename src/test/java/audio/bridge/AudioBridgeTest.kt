/*
 * Runs the audio plugin inside a Flutter activity under Robolectric and plays the Dart side
 * through DartSide. A handler on the player's event channel records each decoded envelope, or
 * "end" for a null message. Each test starts one player with init, then checks what reaches Dart
 * around listen, cancel and an engine restart.
 */
package audio.bridge

import com.ryanheise.just_audio.JustAudioPlugin
import io.flutter.plugin.common.StandardMethodCodec
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.elvivel.pathfinder.DartSide
import uk.elvivel.pathfinder.DartSide.Answer
import uk.elvivel.pathfinder.MainActivity

@RunWith(RobolectricTestRunner::class)
class AudioBridgeTest {
    /**
     * The event channel name for player p1, which matches the id given to init.
     */
    private val events = JustAudioPlugin.EVENTS + "p1"
    private lateinit var activity: MainActivity
    private lateinit var dart: DartSide
    /** What Dart heard on the player's event channel: the decoded events, "end" for the end. */
    private val heard = mutableListOf<Any?>()

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        dart = DartSide(activity)
        // The handler is set before init, so an event sent for the player at any time would be
        // recorded.
        activity.flutterEngine.dartExecutor.setDartMessageHandler(events) { message, _ ->
            heard.add(if (message == null) "end" else StandardMethodCodec.INSTANCE.decodeEnvelope(message))
        }
        assertEquals(Answer.Success(null), dart.call(JustAudioPlugin.METHODS, "init", mapOf("id" to "p1")))
    }

    @Test
    fun eventsReachDartOnlyWhileItListensAndARestartEndsTheStream() {
        // The player's first state was sent before Dart listened: it was dropped.
        assertEquals(emptyList<Any?>(), heard)
        assertEquals(Answer.Success(null), dart.call(events, "listen"))
        // Reads the plugin's player collection so the test can show that the restart empties it.
        val players = JustAudioPlugin.a(activity.flutterEngine.plugins.get(JustAudioPlugin::class.java) as JustAudioPlugin)
        activity.flutterEngine.restartDart()
        assertEquals(listOf<Any?>("end"), heard)
        // The restart ends the listened stream exactly once and leaves no players.
        assertEquals(0, players.size())
    }

    @Test
    fun cancelledStreamsHearNothing() {
        dart.call(events, "listen")
        assertEquals(Answer.Success(null), dart.call(events, "cancel"))
        // After cancel, the restart sends nothing at all, not even the end marker.
        activity.flutterEngine.restartDart()
        assertEquals(emptyList<Any?>(), heard)
    }
}
