/*
 * Kind 0 pauses the controller and any other kind plays it, while isResuming records the choice
 * for PlayerTask's picture-in-picture entry and the dispatcher reports paused or playing.
 */
package app.player2

import Dk.BunnyPlayerImpl
import Ik.BunnyVideoController
import player.VideoPlayer

internal class PlayerToggle(
	private val player: VideoPlayer,
	private val kind: Int,
) : (BunnyVideoController) -> Unit {
	override fun invoke(controller: BunnyVideoController) {
		when (kind) {
			0 -> {
				controller.pause()
				player.isResuming = false
				player.eventDispatcher(PlaybackEvent("paused"))
			}
			else -> {
				(controller.player as BunnyPlayerImpl).play()
				player.isResuming = true
				player.eventDispatcher(PlaybackEvent("playing"))
			}
		}
	}
}
