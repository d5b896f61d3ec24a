// Stand-in for androidx.compose.ui.contentcapture.AndroidContentCaptureManager (Compose UI, an AAR):
// reports the semantics nodes on screen to Android's content capture. Here it keeps the nodes
// reported as appeared, by virtual id; i is the shrunk name of that report.
package androidx.compose.ui.contentcapture

import semantics.SemanticsEntry

class AndroidContentCaptureManager {
    val appeared = LinkedHashMap<Int, SemanticsEntry>()

    fun i(virtualId: Int, node: SemanticsEntry) {
        appeared[virtualId] = node
    }
}
