/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package us.zoom.zclips.ui.composeUI

internal object PreviewZClipsRecordingBottomButtonLambda1 : () -> Unit {
    override fun invoke() {
    }
}
