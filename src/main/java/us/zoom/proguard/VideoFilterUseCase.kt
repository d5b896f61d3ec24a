/*
 * Holds the filter list, the selected filter, the set of filters marked as clashing with avatars,
 * and whether an avatar is applied; selection changes go out through emitter. setItems replaces
 * the list, toggleFilter and updateSelection change the selection, and the avatar flag matters
 * only to isUnavailableWithAvatars.
 */
package us.zoom.proguard

/**
 * Keeps the video filters the native side listed and the selected one; a selection or its removal
 * is told through emitter. Filters the native side marks as clashing with avatars can't be used
 * while an avatar is applied.
 */
class VideoFilterUseCase(private val emitter: VideoEffectsEmitter) {
    var selectedItem: VideoFilterItem? = null
        private set

    /** Selects the filter at index of pathId, as when its data has just downloaded. */
    fun updateSelection(pathId: Int, index: Int) {
        val item = VideoFilterItem(pathId, index)
        // Filters are equal when their pathId and index match, so reselecting the same one sends
        // no event; the item need not be in the list.
        if (item == selectedItem) return
        selectedItem = item
        emitter.emitVideoFilterSelected(item)
    }

    private val items = ArrayList<VideoFilterItem>()
    private val avatarConflicts = HashSet<VideoFilterItem>()

    /** Whether an avatar is applied to the user's video. */
    var isAvatarApplied: Boolean = false

    fun getItems(): List<VideoFilterItem> = items

    fun setItems(list: List<VideoFilterItem>) {
        items.clear()
        items.addAll(list)
        // A selection missing from the new list is cleared without a removal event.
        if (selectedItem != null && selectedItem !in items) selectedItem = null
    }

    fun isSelected(item: VideoFilterItem): Boolean = item == selectedItem

    /** Marks a filter as one that can't be used together with an avatar. */
    fun setUnavailableWithAvatars(item: VideoFilterItem, unavailable: Boolean) {
        if (unavailable) avatarConflicts += item else avatarConflicts -= item
    }

    /**
     * Marks stay in place while no avatar is applied, so they take effect again once
     * isAvatarApplied is set.
     */
    fun isUnavailableWithAvatars(item: VideoFilterItem): Boolean = isAvatarApplied && item in avatarConflicts

    /**
     * Selects a listed filter, or takes off the selected one when it is tapped again; true when the
     * selection changed (the list is to be redrawn), false for a filter not listed.
     */
    fun toggleFilter(item: VideoFilterItem): Boolean {
        // Example: with (1,2) selected, toggling (1,2) clears it and emits a removal, while
        // toggling (1,3) selects it and emits a selection; both return true.
        if (item !in items) return false
        if (item == selectedItem) {
            selectedItem = null
            emitter.emitVideoFilterRemoved(item)
        } else {
            selectedItem = item
            emitter.emitVideoFilterSelected(item)
        }
        return true
    }
}
