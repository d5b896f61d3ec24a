// Stand-in for a2.p, Compose UI's semantics node as content capture walks it (an AAR): a reported
// entry whose g is the id of its semantics node.
package a2

import semantics.SemanticsEntry

class p(id: Int, contentDescription: String?) : SemanticsEntry(id, contentDescription) {
    val g: Int
        get() = id
}
