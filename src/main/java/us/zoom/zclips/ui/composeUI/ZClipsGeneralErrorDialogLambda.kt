/*
 * A singleton no-argument callback that performs no work when invoked.
 */
package us.zoom.zclips.ui.composeUI

internal object ZClipsGeneralErrorDialogLambda : () -> Unit {
    override fun invoke() {
    }
}
