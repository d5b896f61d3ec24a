/*
 * A singleton supplier that builds a new RecordingDialogState on every call.
 */
package us.zoom.zclips.ui.composeUI

import us.zoom.proguard.RecordingDialogState

internal object PreviewZClipsRecordingDialogLayerLambda1 : () -> RecordingDialogState {
    override fun invoke(): RecordingDialogState {
        // Only recordingFinishingState is set (true); all other fields keep their constructor
        // defaults.
        return RecordingDialogState(
            recordingFinishingState = true
        )
    }
}
