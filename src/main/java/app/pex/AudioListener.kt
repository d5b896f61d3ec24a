package app.pex

/**
 * Listens for audio routing changes; ScoAudioStateReceiver holds one while it is registered.
 */
interface AudioListener
