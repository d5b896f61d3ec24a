/*
 * Runs a script of Dart calls against a fully set-up MainActivity. It reads the file named by the
 * calls property and skips blank lines and lines starting with #. Each remaining line is parsed as
 * JSON and sent through DartSide.call, printing the call, every message the app sent to Dart
 * meanwhile, and the answer. received is cleared after each line, so printed messages belong to
 * the call above them.
 */
package uk.elvivel.pathfinder

import android.telephony.TelephonyManager
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The README's start: starts MainActivity under Robolectric and sends it the Dart side's calls,
 * one JSON object a line ({"channel", "method", "arguments"}) from the file named by -Dcalls,
 * printing each answer and each call the app makes to Dart.
 */
@RunWith(RobolectricTestRunner::class)
class DartSideExample {
    @Test
    fun run() {
        // A value that is blank or still starts with ${ is treated as if no file were named.
        val path = System.getProperty("calls")?.takeIf { it.isNotBlank() && !it.startsWith("\${") }
            ?: error("name the file of calls with -Dcalls=FILE")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric's device has no SIM: give it one, as a phone would have.
        shadowOf(activity.getSystemService(TelephonyManager::class.java)).setSimOperatorName("Example Mobile")
        val dart = DartSide(activity)
        // Listening on all three channels before any call means the app's calls to Dart on them
        // are recorded and printed, not lost.
        listOf(MainActivity.DEVICE_CHANNEL, MainActivity.ADVERTISING_CHANNEL, MainActivity.ZOOM_CHANNEL).forEach(dart::listen)
        File(path).readLines().filter { it.isNotBlank() && !it.trimStart().startsWith("#") }.forEach { line ->
            val json = JSONObject(line)
            val channel = json.getString("channel")
            val method = json.getString("method")
            println("> $channel $method ${json.opt("arguments") ?: ""}")
            // opt gives null when arguments are absent. fromJson turns JSON objects and arrays
            // into the maps and lists the codec expects.
            val answer = dart.call(channel, method, DartSide.fromJson(json.opt("arguments")))
            dart.received.forEach { (ch, m, args) -> println("  < Dart got $ch $m $args") }
            dart.received.clear()
            println("  = $answer")
        }
    }
}
