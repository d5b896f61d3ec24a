/*
 * A singleton RecordingDialogState callback whose body ignores the state and does nothing.
 */
package us.zoom.zclips.ui.composeUI

import us.zoom.proguard.RecordingDialogState

internal object PreviewZClipsRecordingDialogLayerLambda3 : (RecordingDialogState) -> Unit {
    override fun invoke(state: RecordingDialogState) {
    }
}
