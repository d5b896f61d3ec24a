/*
 * Keeps the background items, the selected one, a busy flag and whether an avatar is applied, and
 * reports every add, select and remove through emitter.emitItemUpdated. Items are matched by
 * equality, so adding a repeat does nothing. isItemDisabled combines the avatar flag with the
 * item's blur test.
 */
package us.zoom.proguard

/**
 * Keeps the virtual background items and the selected one; each change is told through emitter.
 * While the native side applies a background it is busy; while an avatar is applied, blur can't be used.
 */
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
        // An item that is not listed returns false and nothing is emitted; a removed item is still
        // passed to the listeners.
        if (!items.remove(item)) return false
        if (selectedItem == item) selectedItem = null
        emitter.emitItemUpdated(item)
        return true
    }

    private var busy = false

    /** Whether an avatar is applied to the user's video. */
    var isAvatarApplied: Boolean = false

    fun isBusy(): Boolean = busy

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    /**
     * A blur item is disabled only while an avatar is applied; other items never are.
     */
    fun isItemDisabled(item: Custom3DAvatarCallback): Boolean = isAvatarApplied && item.isBlur()

    /** Adds the user's images (by their paths or content URIs) not listed yet; whether any was added. */
    fun addCustomImages(paths: List<String>): Boolean {
        var added = false
        for (path in paths) {
            val item = Custom3DAvatarCallback(path)
            // This is the same test addItem makes, so added is true only when an item was really
            // added; a path repeated in the list is added once.
            if (item !in items) {
                addItem(item)
                added = true
            }
        }
        return added
    }
}
