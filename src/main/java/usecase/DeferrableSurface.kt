/*
 * The flag makes a second close return early, so release runs at most once; a null surface is only
 * marked closed.
 */
package usecase

import android.view.Surface

/** A surface a capture session draws into, released once closed; closing twice does nothing more. */
class DeferrableSurface(val surface: Surface?) : AutoCloseable {
    var isClosed = false
        private set

    override fun close() {
        if (isClosed) return
        isClosed = true
        surface?.release()
    }
}
