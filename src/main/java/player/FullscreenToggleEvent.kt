package player

import app.player2.PlayerEvent

/** Asks the Dart side to toggle fullscreen (and rebuild its player views). */
object FullscreenToggleEvent : PlayerEvent
