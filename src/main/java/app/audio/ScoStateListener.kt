package app.audio

/**
 * A party told about SCO audio connection changes; ScoAudioStateReceiver keeps them in callbacks.
 */
interface ScoStateListener
