/*
 * A singleton no-argument callback whose invocation has no effect at all.
 */
package us.zoom.zclips.ui.composeUI

internal object ZClipsRecordingFinishingButtonLambda : () -> Unit {
    override fun invoke() {
    }
}
