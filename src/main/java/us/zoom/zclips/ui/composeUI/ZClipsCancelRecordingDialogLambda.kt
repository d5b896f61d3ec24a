/*
 * A singleton no-argument callback; invoking it has no effect.
 */
package us.zoom.zclips.ui.composeUI

internal object ZClipsCancelRecordingDialogLambda : () -> Unit {
    override fun invoke() {
    }
}
