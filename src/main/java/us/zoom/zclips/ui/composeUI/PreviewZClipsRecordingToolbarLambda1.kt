/*
 * A singleton supplier returning a new RecordingToolbarState each time it is invoked.
 */
package us.zoom.zclips.ui.composeUI

import us.zoom.proguard.RecordingToolbarState

internal object PreviewZClipsRecordingToolbarLambda1 : () -> RecordingToolbarState {
    override fun invoke(): RecordingToolbarState {
        // The preview toolbar is shown, the delete-segment button is hidden and the stopwatch text
        // is empty; every other field uses its default.
        return RecordingToolbarState(
            isDeleteRecordingSegmentBtnVisible = false,
            isPreviewToolbarVisible = true,
            stopWatchText = ""
        )
    }
}
