package app.text.pool

class TrieNode(
    val character: Char,
    val exact: List<*>,
    val children: ArrayList<TrieNode>,
) {

    /**
     * A 256-slot lookup indexed by character code. Characters with codes above 255 never fill a
     * slot.
     */
    init {
        // child per character code; codes shared by several children map to null
        val byteArray = Array(256) {
            var result: TrieNode? = null
            for (node: TrieNode? in children) {
                // Null children never match, because the comparison with null is false.
                if (node?.character?.code == it) {
                    if (result != null) {
                        return@Array null
                    }
                    result = node
                }
            }
            return@Array result
        }
    }
}
