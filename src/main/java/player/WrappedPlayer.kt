/*
 * Holds an audio player's context and its rate, 1.0 by default.
 */
package player

import android.content.Context

/** One audio player as the app sees it: the context it plays in and the rate it plays at. */
class WrappedPlayer(@JvmField val host: Context) {
    @JvmField
    var rate = 1.0f
}
