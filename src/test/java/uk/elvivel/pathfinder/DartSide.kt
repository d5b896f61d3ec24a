/*
 * Encodes each request with the channel's codec and hands it to the engine's DartExecutor, as a
 * message arriving from Dart would be. It then pumps Robolectric's main looper until the reply
 * callback fires or the timeout passes. listen registers handlers that record every method call
 * the app sends to Dart into received and answer success at once. fromJson turns org.json values
 * into the maps and lists the standard codec carries, so call arguments can come from text.
 */
package uk.elvivel.pathfinder

import android.os.Looper
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Plays the Dart side of the app's channels: sends method calls to MainActivity's engine as Dart
 * would, runs the main looper until each is answered, and keeps the calls the app makes to Dart.
 */
class DartSide(val activity: MainActivity) {
    /**
     * Answer separates the three reply outcomes: a success envelope, an error envelope, or a null
     * reply, which call reads as not implemented. The data classes compare by value, so tests can
     * assertEquals on answers. NotImplemented's toString prints just its name.
     */
    sealed class Answer {
        data class Success(val value: Any?) : Answer()
        data class Error(val code: String, val message: String?, val details: Any?) : Answer()
        object NotImplemented : Answer() { override fun toString() = "NotImplemented" }
    }

    private val codec = StandardMethodCodec.INSTANCE
    /**
     * The getter reads the activity's engine on each use rather than keeping one executor.
     */
    private val executor get() = activity.flutterEngine.dartExecutor

    /** The app's calls to Dart, in order, as (channel, method, arguments). */
    val received = mutableListOf<Triple<String, String, Any?>>()

    fun listen(channel: String) {
        executor.setDartMessageHandler(channel) { message, reply ->
            val call = codec.decodeMethodCall(message)
            received.add(Triple(channel, call.method, call.arguments))
            // Replying success with null at once lets the app's call to Dart finish without
            // waiting.
            reply.reply(codec.encodeSuccessEnvelope(null))
        }
    }

    fun call(channel: String, method: String, arguments: Any? = null, timeout: Duration = Duration.ofSeconds(10)): Answer {
        var answer: Answer? = null
        executor.handleMessageFromDart(channel, codec.encodeMethodCall(MethodCall(method, arguments))) { reply ->
            answer = if (reply == null) Answer.NotImplemented else try {
                Answer.Success(codec.decodeEnvelope(reply))
            } catch (e: FlutterException) {
                Answer.Error(e.code, e.message, e.details)
            }
        }
        // The reply may come later from posted work, so the loop runs 20 ms of main-looper time
        // and then sleeps 5 ms of real time. It stops when the reply arrives or when real time
        // passes the timeout, and then throws with the channel and method.
        val end = System.nanoTime() + timeout.toNanos()
        while (answer == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (answer == null) Thread.sleep(5)
        }
        return answer ?: error("$channel $method: no answer in $timeout")
    }

    /** Sends a plain message as Dart would (BasicMessageChannel) and returns the app's reply. */
    fun <T> message(channel: String, codec: MessageCodec<T>, message: T, timeout: Duration = Duration.ofSeconds(10)): T? {
        // A separate flag is needed because a reply that decodes to null is still an answer, so
        // answer being null cannot mean "not yet".
        var answered = false
        var answer: T? = null
        executor.handleMessageFromDart(channel, codec.encodeMessage(message)) { reply ->
            answer = reply?.let { codec.decodeMessage(it) }
            answered = true
        }
        val end = System.nanoTime() + timeout.toNanos()
        while (!answered && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (!answered) Thread.sleep(5)
        }
        // check throws IllegalStateException if no reply came within the timeout.
        check(answered) { "$channel: no answer in $timeout" }
        return answer
    }

    /** Runs the main looper for a while, for what the app does after it answered. */
    fun settle(time: Duration = Duration.ofSeconds(2)) = shadowOf(Looper.getMainLooper()).idleFor(time)

    companion object {
        /** JSON as Dart's standard codec would hand it over: maps, lists, numbers, strings. */
        fun fromJson(value: Any?): Any? = when (value) {
            // JSONObject.NULL becomes null, objects become HashMaps and arrays become Lists,
            // converted recursively; strings, numbers and booleans pass unchanged. For example,
            // {"a":[1,null]} becomes {a=[1, null]}.
            null, JSONObject.NULL -> null
            is JSONObject -> HashMap<String, Any?>().also { map -> value.keys().forEach { map[it] = fromJson(value.get(it)) } }
            is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
            else -> value
        }
    }
}
