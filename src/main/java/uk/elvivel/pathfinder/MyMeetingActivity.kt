/*
 * Subclasses the SDK's NewMeetingActivity and sets FLAG_SECURE on its window right after the base
 * onCreate has run, while onDestroy defers to the base class alone.
 */
package uk.elvivel.pathfinder

import android.os.Bundle
import android.view.WindowManager

import us.zoom.sdk.NewMeetingActivity

class MyMeetingActivity : NewMeetingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Verhindert Screenshots innerhalb von Zoom-Besprechungen
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
