/*
 * Turns a tap on a player control into the action chosen by the code given at construction:
 * toggling playback or mute, handing fullscreen to the view, seeking ten seconds, or building a
 * settings popup. Every branch reaches the player through the controller getter, which reads the
 * view's controller again on each use. When no controller is attached, the null-safe calls make
 * most taps do nothing. The settings branch reads captions, video resolutions, audio tracks and
 * speeds from the controller and adds one single-choice submenu per available category. It then
 * gives maps from generated item ids to values to SettingsMenuListener before showing the popup.
 */
package player.controls

import android.view.View
import androidx.appcompat.widget.PopupMenu
import comparators.MessageComparator
import defaults.PlayerDefaults
import menus.SettingsMenuListener
import net.zenbenia.bunnystreamplayer.ui.widget.BunnyPlayerView
import options.AudioOptions
import options.AudioTrack
import options.Caption
import options.QualityOptions
import options.Resolution
import playback.BunnyPlayerImpl

/**
 * Click listener for player control buttons.
 *
 * Handles the following actions based on [action]:
 * - [PLAY_PAUSE] (0) - Toggle play/pause
 * - [MUTE_UNMUTE] (1) - Toggle mute/unmute
 * - [FULLSCREEN] (2) - Fullscreen button, handled by the player view
 * - [SETTINGS] (3) - Show settings menu (captions, resolution, audio, speed)
 * - [BACK] (4) - Seek back 10 seconds
 * - [FORWARD] (5) - Seek forward 10 seconds
 * - any other value - Passed on to the view's `r0` handler
 *
 * @param action control action constant (PLAY_PAUSE, MUTE_UNMUTE, etc.)
 */
class ControlClickListener(@JvmField val playerView: BunnyPlayerView, @JvmField val action: Int) : View.OnClickListener {

    // Player controller of the view, read again on every access
    private val controller: BunnyPlayerImpl?
        get() = playerView.s0 as BunnyPlayerImpl?

    override fun onClick(view: View?) {
        when (action) {
            PLAY_PAUSE -> {
                // With no controller, isPlaying gives null, which is not true, so the tap calls
                // play() on null and nothing happens.
                if (controller?.isPlaying() == true)
                    controller?.pause(false)
                else
                    controller?.play()
            }

            MUTE_UNMUTE -> {
                // Only a volume of exactly 0f counts as muted. 0f is restored to full volume 1f,
                // not to an earlier level, and any other value such as 0.5f is muted. Listeners
                // are told the new state after the volume change.
                if (controller?.player?.volume == 0f) {
                    controller?.player?.volume = 1f
                    controller?.events?.notifyMuted(false)
                } else {
                    controller?.player?.volume = 0f
                    controller?.events?.notifyMuted(true)
                }
            }

            FULLSCREEN -> {
                // Fullscreen is left to the view's static helper; this listener keeps no
                // fullscreen state of its own.
                BunnyPlayerView.s(playerView)
            }

            SETTINGS ->
            {
                BunnyPlayerView.S0
                val context = playerView.context

                // The popup is anchored to the tapped button and filled from the player's live
                // state on every tap, so it reflects tracks loaded since it was last opened.
                val popup = PopupMenu(context, view)

                popup.a(2131689536)

                // Source of the localized submenu titles.
                val imageRepoGlobal = playerView.R0
                val captions : MutableMap<Int, Caption> = mutableMapOf()


                val captionData = controller?.captions()
                // The caption submenu appears only when the view's config enables captions and the
                // controller reports at least one option. A null config or a null controller hides
                // it.
                val hasCaptions = playerView.x0?.captionsEnabled == true && captionData != null && captionData.options.isNotEmpty()

                val captionsGroupId = View.generateViewId()
                if (hasCaptions) {
                    val captionsItem = popup.b.addSubMenu(0, captionsGroupId, 0, imageRepoGlobal.getString(2131952483))

                    val offItem = imageRepoGlobal.getString(2131952484)
                    // An off entry with an empty language, stored in the id map like a real
                    // caption so that picking it reaches the listener the same way.
                    val off = Caption(offItem, "")
                    val offItemId = View.generateViewId()
                    captions.put(offItemId, off)
                    val offMenuItem = captionsItem.add(0, offItemId, 0, offItem).apply { isCheckable = true }
                    // Off is checked when nothing is selected or when the selection equals this
                    // entry.
                    offMenuItem.isChecked = captionData!!.selected == null || captionData!!.selected == off

                    for (caption in captionData!!.options) {
                        val captionGroupId = View.generateViewId()
                        captions.put(captionGroupId, caption)
                        // The label joins name and language; for example, name English and
                        // language en give "English (en)".
                        val captionItem = captionsItem.add(0, captionGroupId, 0, "${caption.name} (${caption.language})").apply { isCheckable = true }
                        captionItem.isChecked = captionData!!.selected == caption
                    }
                    // This is applied after the items exist so that group 0 of the submenu acts as
                    // single-choice.
                    captionsItem.setGroupCheckable(0, true, true)
                }

                //quality
                val qualityItems : MutableMap<Int, Resolution> = mutableMapOf()
                var qualityData : QualityOptions? = null
                // Groups of every track type are scanned; the size test below decides which
                // formats count.
                val mediaTracks = controller?.player?.currentTracks?.groups
                if (mediaTracks != null) {
                    val availableQualities : MutableSet<Resolution> = mutableSetOf()
                    for (trackGroup in mediaTracks) {

                        for (trackIndex in 0 until trackGroup.length) {
                            if (trackGroup.isTrackSupported(trackIndex)) {

                                val trackFormat = trackGroup.getTrackFormat(trackIndex)


                                val width = trackFormat.width
                                val height = trackFormat.height

                                // A format is kept when at least one dimension is not -1, so a
                                // format of 1920 x -1 still counts. The set keeps one entry per
                                // equal Resolution.
                                if (width != -1 || height != -1) {
                                    availableQualities.add(Resolution(width, height))
                                }
                            }
                        }
                    }

                    // Int.MAX_VALUE in both dimensions marks the Auto entry, which is always first
                    // in the list.
                    var auto = Resolution(Int.MAX_VALUE, Int.MAX_VALUE)

                    // The list is sorted by MessageComparator(4) before Auto is put at index 0.
                    val qualityResolutionList = availableQualities.sortedWith(MessageComparator(4)).toMutableList()
                    qualityResolutionList.add(0, auto)

                    val defaultResolution = controller?.trackChooser?.currentParameters()
                    // If the track chooser caps both dimensions, the selection becomes that cap
                    // instead of Auto, so a 1280 x 720 limit checks the item equal to 1280 x 720.
                    // If only one dimension is capped, Auto stays selected.
                    if (defaultResolution != null && defaultResolution.maxWidth != Int.MAX_VALUE && defaultResolution.maxHeight != Int.MAX_VALUE) {
                        auto = Resolution(defaultResolution.maxWidth, defaultResolution.maxHeight)
                    }

                    qualityData = QualityOptions(qualityResolutionList, auto)
                }

                val qualityGroupId = View.generateViewId()
                // qualityData is non-null whenever track groups exist, so with no video sizes the
                // submenu still shows the single Auto item.
                if (qualityData != null) {
                    val title = imageRepoGlobal.getString(2131952485)
                    val qualityItem = popup.b.addSubMenu(0, qualityGroupId, 0, title)


                    for (quality in qualityData!!.options) {
                        val qualityGroupId = View.generateViewId()
                        qualityItems.put(qualityGroupId, quality)
                        // Only the width is tested to spot Auto, so Auto's height is never shown.
                        val qualityName = if (quality.width == Int.MAX_VALUE) {
                            playerView.context.getString(2131952481)
                        } else {
                            "${quality.width} x ${quality.height}"
                        }

                        val qualityItemA = qualityItem.add(0, qualityGroupId, 0, qualityName)
                        qualityItemA.isChecked = qualityData!!.selected == quality
                    }
                    qualityItem.setGroupCheckable(0, true, true)
                }




                //audio
                var audioTracksData: AudioOptions? = null
                val currentTracks = controller?.player?.currentTracks
                if (currentTracks != null) {
                    val audioTrackList = ArrayList<AudioTrack>()
                    var selectedAudioTrack: AudioTrack? = null
                    for (trackGroup in currentTracks.groups) {
                        // only audio track groups (type 1)
                        if (trackGroup.group.type == 1) {
                            // Every track in an audio group is listed, supported or not. Its index
                            // is its position inside its own group, so tracks from two groups can
                            // share an index.
                            for (trackIndex in 0 until trackGroup.length) {
                                val trackFormat = trackGroup.getTrackFormat(trackIndex)
                                val isSelected = trackGroup.trackSelected[trackIndex]
                                val audioTrack = AudioTrack(trackIndex, trackFormat.id, trackFormat.label, trackFormat.language)
                                audioTrackList.add(audioTrack)
                                // If several tracks are selected, the last one scanned becomes the
                                // selection.
                                if (isSelected) {
                                    selectedAudioTrack = audioTrack
                                }
                            }
                        }
                    }
                    audioTracksData = AudioOptions(audioTrackList, selectedAudioTrack)
                }

                val audioTracks: MutableMap<Int, AudioTrack> = mutableMapOf()
                // AUDIO
                val audioGroupId = View.generateViewId()
                // The audio submenu needs at least two tracks; with only one there is nothing to
                // choose.
                if (audioTracksData != null && audioTracksData.options.size > 1) {
                    val title = imageRepoGlobal.getString(2131952482)
                    val audioItem = popup.b.addSubMenu(0, audioGroupId, 0, title)
                    for (audioTrack in audioTracksData.options) {
                        val audioGroupId = View.generateViewId()
                        audioTracks.put(audioGroupId, audioTrack)
                        // Tracks without a label are shown as N/A.
                        val audioLabel = audioTrack.label ?: "N/A"
                        val audioMenuItem = audioItem.add(0, audioGroupId, 0, audioLabel)
                        audioMenuItem.isChecked = audioTracksData!!.selected == audioTrack
                    }
                    audioItem.setGroupCheckable(0, true, true)
                }



                //speed
                val speedsMap : MutableMap<Int, Float> = mutableMapOf()
                // Falls back to 1f when there is no controller or no player.
                var currentSpeed = controller?.player?.playbackParameters?.speed ?: 1f

                // A controller without configured speeds uses PlayerDefaults.speeds. With no
                // controller the result is null and the speed submenu is skipped.
                val availableSpeeds = controller?.let { it.playerConfig?.playbackSpeeds ?: PlayerDefaults.speeds }
                PlayerDefaults.speeds

                val speedGroupId = View.generateViewId()
                if (availableSpeeds != null && availableSpeeds.isNotEmpty()) {
                    val title = imageRepoGlobal.getString(2131952486)
                    val speedItem = popup.b.addSubMenu(0, speedGroupId, 0, title)

                    for (speed in availableSpeeds) {
                        val speedGroupId = View.generateViewId()
                        speedsMap.put(speedGroupId, speed)
                        // Labels match by exact float equality; any other value, such as 1.1f, is
                        // shown as "1.1×".
                        val speedLabel = when (speed) {
                            0.5f -> "0.5× (Slower)"
                            0.75f -> "0.75×"
                            1.0f -> "Normal"
                            1.25f -> "1.25×"
                            1.5f -> "1.5×"
                            1.75f -> "1.75×"
                            2.0f -> "2× (Faster)"
                            else -> "${speed}×"
                        }
                        val item = speedItem.add(0, speedGroupId, 0, speedLabel)
                        item.isCheckable = true
                        // A 0.01 tolerance is used, so a current speed of 1.0001f still checks the
                        // 1.0f item. The checked item also gets an icon.
                        item.isChecked = kotlin.math.abs(currentSpeed - speed) < 0.01f
                        if (item.isChecked) {
                            item.setIcon(2131231265)
                        }
                    }
                    speedItem.setGroupCheckable(0, true, true)
                }

                // The listener receives the four id-to-value maps built above. Their keys come
                // from View.generateViewId, so ids do not repeat across categories.
                popup.e = SettingsMenuListener(captions, playerView, qualityItems, audioTracks, speedsMap)

                // Controller hide behaviour is changed just before popup.b(), so it is in place
                // while the menu is shown.
                playerView.setControllerHideOnTouch(true)
                playerView.setControllerShowTimeoutMs(-1)
                popup.b()
            }
            BACK -> {
                if (controller?.player != null) {
                    // Positions are in milliseconds, so 10000 is ten seconds.
                    val currentPosition: Long = controller?.player?.currentPosition!!
                    // The seek is clamped at zero: 25000 seeks to 15000, while 7000 seeks to 0
                    // rather than to a negative position.
                    if (currentPosition > 10000) {
                        controller?.player?.seekTo(currentPosition - 10000)
                    } else {
                        controller?.player?.seekTo(0)
                    }
                }
            }

            FORWARD -> {
                if (controller?.player != null) {
                    val currentPosition: Long = controller?.player?.currentPosition!!
                    // For example, 30000 seeks to 40000; the target is not compared with the
                    // duration here.
                    controller?.player?.seekTo(currentPosition + 10000)
                }
            }
            else -> {
                // Any code outside 0 to 5 goes to the view's r0 handler; if the view has none, the
                // tap does nothing.
                if (playerView.r0 != null) {
                    playerView.r0!!.handleAction()
                }
            }
        }
    }

    /**
     * Values of action; they must match the codes that callers pass to the constructor.
     */
    private companion object {
        const val PLAY_PAUSE = 0
        const val MUTE_UNMUTE = 1
        const val FULLSCREEN = 2
        const val SETTINGS = 3
        const val BACK = 4
        const val FORWARD = 5
    }
}
