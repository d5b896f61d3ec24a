/*
 * A singleton supplier returning a new RecordingToolbarState on each call, for a state where
 * recording is in progress.
 */
package us.zoom.zclips.ui.composeUI

import us.zoom.proguard.RecordingToolbarState

internal object PreviewZClipsRecordingToolbarLambda3 : () -> RecordingToolbarState {
    override fun invoke(): RecordingToolbarState {
        // The start and finish buttons are hidden while the stop and switch-camera buttons are
        // visible; unnamed fields keep their defaults.
        return RecordingToolbarState(
            isStartRecordingBtnVisible = false,
            isFinishRecordingBtnVisible = false,
            isStopRecordingBtnVisible = true,
            isSwitchCameraBtnVisible = true
        )
    }
}
