/*
 * Converts messages posted to handler into listener calls, run on the looper's thread; the Handler
 * is made at construction.
 */
package dispatching

import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper

/**
 * Hands network broadcasts to listener on looper's thread: message 9 carries the active network
 * (null when none), message 10 the airplane mode (arg1 1 when on).
 */
class NetworkEventDispatcher(looper: Looper, private val listener: Listener) {
    interface Listener {
        fun onNetworkChanged(info: NetworkInfo?)

        fun onAirplaneModeChanged(on: Boolean)
    }

    val handler: Handler = Handler(looper) { message ->
        when (message.what) {
            9 -> listener.onNetworkChanged(message.obj as NetworkInfo?)
            10 -> listener.onAirplaneModeChanged(message.arg1 == 1)
            else -> return@Handler false
        }
        // Returning true stops the Handler's own handleMessage from also running; unknown what
        // values return false above instead.
        true
    }
}
