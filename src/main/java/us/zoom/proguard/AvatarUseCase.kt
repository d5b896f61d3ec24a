/*
 * Selection goes only through selectItem, which accepts only listed, downloaded items and emits
 * once per change. selectAvatar marks an item downloaded before selecting it, and removeItem emits
 * a change. The lock blocks adding and removing; selection does not consult it.
 */
package us.zoom.proguard

/**
 * Keeps the 3D avatars the native side listed, which of them have their data downloaded, and the
 * selected (applied) one; each selection or change is told through emitter. While the native side
 * applies an avatar the list is locked. The user's own avatars are limited to
 * [maxCustomAvatarCount], and new ones can be made only once the default components are downloaded.
 */
class AvatarUseCase(private val emitter: VideoEffectsEmitter) {
    private val items = ArrayList<AvatarElement>()
    /**
     * Membership uses data-class equality, so an element counts as downloaded only when all four
     * fields match.
     */
    private val downloaded = HashSet<AvatarElement>()

    /**
     * Only this class changes the selection; other code can only read it.
     */
    var selectedItem: AvatarElement? = null
        private set

    /** How many avatars of their own the user may keep, as the native side allows. */
    var maxCustomAvatarCount: Int = 1000

    /** Whether the default components of a new custom avatar are downloaded. */
    var defaultComponentsReady: Boolean = false

    private var locked = false

    fun getItems(): List<AvatarElement> = items

    fun setItems(list: List<AvatarElement>) {
        items.clear()
        items.addAll(list)
        // A selection that is no longer listed is dropped without any event.
        if (selectedItem != null && selectedItem !in items) selectedItem = null
    }

    fun setDownloaded(item: AvatarElement, isDownloaded: Boolean) {
        if (isDownloaded) downloaded += item else downloaded -= item
    }

    fun isSelected(item: AvatarElement): Boolean = item == selectedItem

    fun setInteractionLocked(locked: Boolean) {
        this.locked = locked
    }

    fun isInteractionLocked(): Boolean = locked

    /**
     * Counted over the current list every time it is needed.
     */
    private fun customCount(): Int = items.count { it.isCustom() }

    /** For the list's make-new entry: whether the user's avatars already reach the limit. */
    fun isLimitExceeded(item: AvatarElement): Boolean = item.isCustomized() && customCount() >= maxCustomAvatarCount

    /**
     * All three must hold: with the limit at 3 and three custom avatars listed, adding is refused
     * even when unlocked and ready.
     */
    fun isAddAllowed(): Boolean = !locked && defaultComponentsReady && customCount() < maxCustomAvatarCount

    fun canRemoveAvatar(): Boolean = !locked

    fun isAvatarDownloaded(avatar: AvatarElement): Boolean = avatar in downloaded

    /** Selects a listed avatar whose data is downloaded; true when the selection changed. */
    fun selectItem(item: AvatarElement): Boolean {
        // Reselecting the current item returns false and emits nothing.
        if (item !in items || item !in downloaded || item == selectedItem) return false
        selectedItem = item
        emitter.emitAvatarSelected(item)
        return true
    }

    /** Applies a listed avatar: selects it, or keeps it selected when it is already. */
    fun useAvatar(avatar: AvatarElement): Boolean = avatar == selectedItem || selectItem(avatar)

    /** Selects the avatar of type and index, as when its data has just downloaded. */
    fun selectAvatar(type: Int, index: Int) {
        // When no listed item has this type and index, nothing changes.
        val item = items.firstOrNull { it.getType() == type && it.getIndex() == index } ?: return
        // Marked downloaded first so that selectItem's download check passes.
        downloaded += item
        selectItem(item)
    }

    fun resetSelection() {
        // Clears the selection without emitting, unlike selectItem.
        selectedItem = null
    }

    /** Removes one of the user's own avatars, and its selection with it. */
    fun removeItem(item: AvatarElement): Boolean {
        // Only custom avatars can be removed, and never while locked; the list's remove result
        // also rejects an item that is not listed.
        if (!item.isCustom() || locked || !items.remove(item)) return false
        downloaded -= item
        // A selection cleared here goes out only as the change event, never as a new selection.
        if (selectedItem == item) selectedItem = null
        emitter.emitAvatarChanged(item)
        return true
    }
}
