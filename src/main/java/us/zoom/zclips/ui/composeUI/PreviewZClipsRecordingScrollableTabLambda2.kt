/*
 * A singleton tab-click callback that ignores both the index and the ZClipTab.
 */
package us.zoom.zclips.ui.composeUI

import us.zoom.zclips.ui.ZClipTab

internal object PreviewZClipsRecordingScrollableTabLambda2 : (Int, ZClipTab) -> Unit {
    override fun invoke(index: Int, tabDef: ZClipTab) {
    }
}
