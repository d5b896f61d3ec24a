/*
 * A singleton function object; invoking it has no effect and returns Unit.
 */
package us.zoom.zclips.ui.composeUI

internal object ZClipsRecordingToolbarLambda3 : () -> Unit {
    override fun invoke() {
    }
}
