/*
 * A singleton callback that receives a RecordingDialogState and ignores it.
 */
package us.zoom.zclips.ui.composeUI

import us.zoom.proguard.RecordingDialogState

internal object PreviewZClipsRecordingDialogLayerLambda2 : (RecordingDialogState) -> Unit {
    override fun invoke(state: RecordingDialogState) {
    }
}
