package us.zoom.proguard

/** Told of changes of the video-effects items; a listener overrides the ones it follows. */
interface AvatarListener {
    /** A virtual background item changed. */
    fun onItemUpdated(item: Custom3DAvatarCallback) {}

    /** The data of a face-makeup item (of a category, 1 being video filters) finished downloading. */
    fun onFaceMakeupDataDownloaded(isSuccess: Boolean, pathId: Int, index: Int, category: Int) {}
}
