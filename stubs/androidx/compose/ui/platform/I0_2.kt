// Stand-in for androidx.compose.ui.platform.I0_2, the content capture state of Compose UI's view (an
// AAR): b the ids of the semantics nodes already reported, which are not reported again.
package androidx.compose.ui.platform

import androidx.compose.ui.contentcapture.CaptureIdSet

class I0_2 {
    val b = CaptureIdSet()
}
