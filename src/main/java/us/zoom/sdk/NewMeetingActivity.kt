/*
 * Shows every intent extra in one TextView as "key: value" lines sorted by key; with no extras the
 * text is empty.
 */
package us.zoom.sdk

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/**
 * The meeting screen's base. The meeting's arguments come as the intent's extras, one line each,
 * as the app passed them on when it joined the meeting.
 */
open class NewMeetingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // For example, extras {b=2, a=1} show "a: 1" and then "b: 2".
        val lines = extras?.keySet()?.sorted()?.map { "$it: ${extras.get(it)}" } ?: emptyList()
        setContentView(TextView(this).apply { text = lines.joinToString("\n") })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
