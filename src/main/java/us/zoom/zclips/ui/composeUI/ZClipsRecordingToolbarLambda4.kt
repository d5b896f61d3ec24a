/*
 * A shared no-argument callback whose body is empty, so calling it does nothing.
 */
package us.zoom.zclips.ui.composeUI

internal object ZClipsRecordingToolbarLambda4 : () -> Unit {
    override fun invoke() {
    }
}
