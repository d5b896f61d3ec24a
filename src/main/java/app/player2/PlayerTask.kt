/*
 * Packs several unrelated actions into one no-argument function, selected by kind and given two
 * untyped arguments that each branch casts. Kind 0 enters picture-in-picture, kind 1 swaps in a
 * new signed URL for a pending initialize, kind 2 returns a URL's path, kind 3 checks camera
 * stream use cases, and any other kind delivers second to a result sink.
 */
package app.player2

import Dk.BunnyPlayerImpl
import F.CameraDefaults
import I.CameraCharacteristicsReader
import U.SessionConfig
import Wj.ResultSink
import android.app.Activity
import android.app.PictureInPictureParams
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.util.Rational
import yh.UrlRequest
import z.CameraSupportedSurfaceCombination
import player.VideoPlayer

internal class PlayerTask(
	private val kind: Int,
	private val first: Any?,
	private val second: Any?,
) : () -> Any? {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(): Any? {
		return when (kind) {
			0 -> {
				val player = first as VideoPlayer
				val activity = second as Activity
				// The flag is raised before the mode switch and cleared only if entry fails.
				player.isDestroying = true
				val dispatchPipEvent = player.eventDispatcher
				val pipParams = PictureInPictureParams.Builder()
					.setAspectRatio(Rational(16, 9))
					.build()
				val entered = activity.enterPictureInPictureMode(pipParams)
				player.isInPictureInPicture = entered
				if (entered) {
					// Playback is restarted, and reported playing, only if it was playing before.
					if (player.isResuming) {
						player.safePlayerCall("playInPip") {
							(this.player as BunnyPlayerImpl).play()
						}
						dispatchPipEvent(PlaybackEvent("playing"))
					}
					dispatchPipEvent(PipEvent(true))
				} else {
					player.isDestroying = false
					player.emitError("pip_failed", "Failed to enter Picture-in-Picture")
				}
				Unit
			}
			1 -> {
				val player = first as VideoPlayer
				val nextUrl = second as String
				// With no stored initialize request there is nothing to refresh, so the error
				// result is returned.
				val initializeRequest = player.pendingInitialize ?: return player.emitError(
					"invalid_state",
					"Cannot refresh signed URL before initialize",
				)
				val (libraryId, videoId) = VideoPlayer.parseVideoIds(
					libraryId = initializeRequest.libraryId,
					videoId = initializeRequest.videoId,
					url = nextUrl,
				)
				// A blank id from parsing the new URL, with the stored ids also supplied, stops
				// the refresh.
				if (libraryId.isBlank() || videoId.isBlank()) {
					return player.emitError("invalid_url", "Failed to parse Bunny signed URL")
				}
				// All fields except the two ids are copied, and the new state is stored before
				// flushPendingInitialize runs so that the flush sees it.
				player.pendingInitialize = PlayerState(
					id = initializeRequest.id,
					libraryId = libraryId,
					videoId = videoId,
					cdnHostname = initializeRequest.cdnHostname,
					title = initializeRequest.title,
					accessKey = initializeRequest.accessKey,
					startPositionMillis = initializeRequest.startPositionMillis,
					isCachingEnabled = initializeRequest.isCachingEnabled,
					isPipEnabled = initializeRequest.isPipEnabled,
				)
				player.flushPendingInitialize()
				Unit
			}
			2 -> {
				val qualityUrlOptions = first as ArrayList<*>
				val initializeRequest = second as UrlRequest
				val sourceUrl = initializeRequest.url
				if (qualityUrlOptions.isEmpty()) {
					""
				} else {
					val inputUrl = initializeRequest.endpoint.baseUrl
					val hostEndIndex = sourceUrl.indexOf('/', startIndex = inputUrl.length + 3)
					if (hostEndIndex == -1) "" else {
						val pathEndIndex =
							sourceUrl.indexOfAny(charArrayOf('?', '#'), startIndex = hostEndIndex)
						if (pathEndIndex == -1) sourceUrl.substring(hostEndIndex) else sourceUrl.substring(
							hostEndIndex,
							pathEndIndex,
						)
					}
				}
			}
			3 -> {
				val config = first as CameraSupportedSurfaceCombination
				val configs = second as List<SessionConfig>
				val surfaceConfig = CameraDefaults.MAXIMUM_RESOLUTION_SURFACE_CONFIG
				val characteristics = config.cameraInfo
				// Below API 33 the stream use cases are not queried, and the answer is false.
				if (Build.VERSION.SDK_INT < 33) {
					false
				} else {
					val availableUseCases = (characteristics as CameraCharacteristicsReader).read(
						CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES,
					)
					if (availableUseCases == null || availableUseCases.isEmpty()) {
						false
					} else {
						val supportedUseCases = HashSet<Long>()
						for (value in availableUseCases) {
							supportedUseCases.add(value)
						}
						// The result stays true only if every config's use case is supported, so
						// an empty configs list gives true.
						var supported = true
						for (itConfigs in configs) {
							if (!supportedUseCases.contains(itConfigs.useCase.value)) {
								supported = false
								break
							}
						}
						supported
					}
				}
			}
			else -> {
				(first as ResultSink<Any?>).deliver(second)
				Unit
			}
		}
	}
}
