package us.zoom.proguard

/** Keeps the selected video filter; a selection is told through emitter. */
class VideoFilterUseCase(private val emitter: VideoEffectsEmitter) {
    var selectedItem: VideoFilterItem? = null
        private set

    /** Selects the filter at index of pathId, as when its data has just downloaded. */
    fun updateSelection(pathId: Int, index: Int) {
        val item = VideoFilterItem(pathId, index)
        if (item == selectedItem) return
        selectedItem = item
        emitter.emitVideoFilterSelected(item)
    }
}
