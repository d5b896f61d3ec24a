/*
 * A singleton supplier returning a new RecordingToolbarState each time it is invoked.
 */
package us.zoom.zclips.ui.composeUI

import us.zoom.proguard.RecordingToolbarState

internal object PreviewZClipsRecordingToolbarLambda2 : () -> RecordingToolbarState {
    override fun invoke(): RecordingToolbarState {
        // The preview toolbar and the pause-playback button are hidden and the stopwatch reads
        // "3"; every other field uses its default.
        return RecordingToolbarState(
            isPausePlaybackBtnVisible = false,
            isPreviewToolbarVisible = false,
            stopWatchText = "3"
        )
    }
}
