/*
 * Another singleton no-argument callback whose empty body has no effect.
 */
package us.zoom.zclips.ui.composeUI

internal object PreviewZClipsRecordingBottomButtonLambda2 : () -> Unit {
    override fun invoke() {
    }
}
