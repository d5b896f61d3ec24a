package us.zoom.proguard

/** Keeps the virtual background items and the selected one; each change is told through emitter. */
class VirtualBackgroundUseCase(private val emitter: VideoEffectsEmitter) {
    private val items = ArrayList<Custom3DAvatarCallback>()

    var selectedItem: Custom3DAvatarCallback? = null
        private set

    fun getItems(): List<Custom3DAvatarCallback> = items

    fun addItem(item: Custom3DAvatarCallback) {
        if (item in items) return
        items += item
        emitter.emitItemUpdated(item)
    }

    /** Selects a listed item; false when it is not listed or selected already. */
    fun selectItem(item: Custom3DAvatarCallback): Boolean {
        if (item !in items || item == selectedItem) return false
        selectedItem = item
        emitter.emitItemUpdated(item)
        return true
    }

    /** Removes a listed item, and its selection with it. */
    fun removeItem(item: Custom3DAvatarCallback): Boolean {
        if (!items.remove(item)) return false
        if (selectedItem == item) selectedItem = null
        emitter.emitItemUpdated(item)
        return true
    }
}
