// Stand-in for the open-addressed int set Compose's content capture keeps the ids it last reported
// in (androidx.collection's MutableIntSet, an AAR). Slot i's marker is byte (i and 7) of
// metadata[i shr 3]: below 0x80 a used slot, 0x80 an empty one, 0xFF the sentinel after the last
// slot; one more word follows the sentinel's. elements[i] holds slot i's id.
package androidx.compose.ui.contentcapture

class CaptureIdSet(words: Int = 2) {
    var metadata: LongArray = LongArray(0)
        private set
    var elements: IntArray = IntArray(0)
        private set
    private var capacity = 0
    var size = 0
        private set

    init {
        allocate(maxOf(2, words))
    }

    private fun allocate(words: Int) {
        // Two words give a capacity of 7 and four give 23, while androidx.collection keeps
        // capacities of a power of two minus one.
        capacity = 8 * (words - 1) - 1
        metadata = LongArray(words) { EMPTY_WORD }
        elements = IntArray(capacity)
        setMarker(capacity, 0xFF)
        size = 0
    }

    private fun marker(slot: Int): Int = ((metadata[slot shr 3] ushr ((slot and 7) shl 3)) and 0xFF).toInt()

    private fun setMarker(slot: Int, value: Int) {
        val word = slot shr 3
        val shift = (slot and 7) shl 3
        metadata[word] = (metadata[word] and (0xFFL shl shift).inv()) or (value.toLong() shl shift)
    }

    private fun slotOf(id: Int): Int = Math.floorMod(id * -0x61c88647, capacity)

    operator fun contains(id: Int): Boolean {
        var slot = slotOf(id)
        repeat(capacity) {
            val m = marker(slot)
            if (m == 0x80) return false
            if (m < 0x80 && elements[slot] == id) return true
            slot = (slot + 1) % capacity
        }
        return false
    }

    /** Whether [id] is in the set (the name callers use). */
    fun b(id: Int): Boolean = contains(id)

    fun add(id: Int) {
        if (contains(id)) return
        if (size + 1 > capacity * 7 / 8) {
            val old = toList()
            allocate(metadata.size * 2)
            old.forEach { add(it) }
        }
        var slot = slotOf(id)
        while (marker(slot) < 0x80) slot = (slot + 1) % capacity
        elements[slot] = id
        setMarker(slot, (id and 0x7F))
        size++
    }

    fun clear() {
        allocate(metadata.size)
    }

    fun toList(): List<Int> = (0 until capacity).filter { marker(it) < 0x80 }.map { elements[it] }

    private companion object {
        const val EMPTY_WORD = -0x7f7f7f7f7f7f7f80L
    }
}
