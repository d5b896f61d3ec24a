/*
 * Handles broadcasts about Bluetooth SCO audio state by reading the state extra from each intent
 * and branching on the connected and disconnected states, walking the registered listener set in
 * each case. The intent filter, AudioManager and listener sets are built once per instance from
 * the passed context.
 */
package app.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import app.pex.AudioListener
import java.util.HashSet

class ScoAudioStateReceiver(val context: Context) : BroadcastReceiver() {
    var listener: AudioListener? = null
    var registered = false
    /**
     * Matches only the SCO audio state update action, so registering with this filter delivers
     * nothing else to onReceive.
     */
    val filter = IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val callbacks = HashSet<ScoStateListener>()
    val pendingCallbacks = HashSet<Function0<Unit>>()

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // Copies the field into a local so both branches walk the same set.
        val callbacks = callbacks
        // A missing extra yields -1 and any state other than connected or disconnected matches no
        // branch, so such intents are ignored.
        when (intent.getIntExtra(
            AudioManager.EXTRA_SCO_AUDIO_STATE,
            -1
        )) {
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                for (callback in callbacks) {
                    // No per-listener action for this state.
                }
            }

            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                for (callback in callbacks) {
                    // No per-listener action for this state.
                }
            }
        }
    }
}
