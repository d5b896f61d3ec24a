package app.screenshot

import java.io.File

/** The screenshot the visitor took to send in a chat, while it waits to be handled. */
object ScreenshotState {
    /** The screenshot's file, until it is handled. */
    @JvmStatic
    var screenshotFile: File? = null

    /** Whether a screenshot waits to be sent. */
    @JvmStatic
    var isScreenshotPending: Boolean = false
}
