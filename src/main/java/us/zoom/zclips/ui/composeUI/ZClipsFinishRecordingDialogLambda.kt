/*
 * A singleton no-argument callback with an empty body, so invoking it does nothing.
 */
package us.zoom.zclips.ui.composeUI

internal object ZClipsFinishRecordingDialogLambda : () -> Unit {
    override fun invoke() {
    }
}
