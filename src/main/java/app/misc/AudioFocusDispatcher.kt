/*
 * Forwards Android audio focus changes to one target object; the kind number given at construction
 * picks both the target's expected type and how the change is handled. Kind 0 drives a focus
 * controller's state and player notifications. Kind 1 hands the raw change to an image viewer
 * binding. Kind 2 pauses or resumes a focus-aware player through its atomic flags, and any other
 * kind reports to a player bridge. The target is cast on every callback, so a target of the wrong
 * type for its kind throws ClassCastException at the first focus change.
 */
package app.misc

import player.PlayerBridge

import android.media.AudioManager

import audio.FocusAwareAudio
import binding.ActivityImageViewerBinding
import common.CommonUtils
import settings.FocusMode

/**
 * `OnAudioFocusChangeListener`, передающий изменения аудиофокуса
 * целевому объекту в зависимости от вида
 */
class AudioFocusDispatcher(
        @JvmField val target: Any?,
        @JvmField val kind: Int) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (kind) {
            0 -> {
                (target as AudioFocusController).apply {
                    when (focusChange) {
                        AudioManager.AUDIOFOCUS_GAIN -> {
                            updateFocusState(2)
                            notifyPlayer(1)
                        }
                        // On permanent loss the player is notified before releaseFocus runs and
                        // before the state changes.
                        AudioManager.AUDIOFOCUS_LOSS -> {
                            notifyPlayer(-1)
                            releaseFocus()
                            updateFocusState(1)
                        }
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                            notifyPlayer(0)
                            updateFocusState(3)
                        }
                        // When attributes are missing or their contentType is not 1, ducking only
                        // records state 4 and returns without notifying the player; otherwise it
                        // is handled like a transient loss.
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                            val current = attributes
                            if (current == null || current.contentType != 1) {
                                updateFocusState(4)
                                return
                            }
                            notifyPlayer(0)
                            updateFocusState(3)
                        }
                        else -> CommonUtils.logWarning(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                    }
                }
            }
            1 -> (target as ActivityImageViewerBinding).handleAudioFocus(focusChange)
            2 -> {
                (target as FocusAwareAudio).apply {
                    // Any of the three loss kinds marks an active player as paused for focus and
                    // due to resume; an inactive or absent player is left untouched.
                    if (setOf(AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK).contains(focusChange)) {
                        player?.let {
                            if (it.isActive()) {
                                it.pausedForFocus.set(true)
                                it.resumeOnGain.set(true)
                            }
                        }
                    } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        // settings must be non-null here or a gain throws; the player resumes only
                        // in PAUSE_RESUME mode, with a current item and the resume flag set.
                        settings!!.let {
                            if (it.focusMode == FocusMode.PAUSE_RESUME) {
                                player?.let { state ->
                                    if (state.current != null && state.resumeOnGain.get()) {
                                        state.resume()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                (target as PlayerBridge).let {
                    // Only permanent loss calls onFocusLost, and it runs before the event is sent;
                    // every change, including gains, is forwarded with its raw code.
                    if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        it.onFocusLost()
                    }
                    it.sendEvent("onAudioFocusChanged", focusChange)
                }
            }
        }
    }
}
