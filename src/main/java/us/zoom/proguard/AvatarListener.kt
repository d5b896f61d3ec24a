/*
 * Declares the video-effects events a listener can receive, each with an empty default body, so an
 * implementation overrides only those it follows. Download events report success as a boolean
 * together with the type and index that identify the item.
 */
package us.zoom.proguard

/** Told of changes of the video-effects items; a listener overrides the ones it follows. */
interface AvatarListener {
    /** A virtual background item changed. */
    fun onItemUpdated(item: Custom3DAvatarCallback) {}

    /** The data of a face-makeup item (of a category, 1 being video filters) finished downloading. */
    fun onFaceMakeupDataDownloaded(isSuccess: Boolean, pathId: Int, index: Int, category: Int) {}

    /** The 3D avatar selected, or one of them changed (as when the user's own one is removed). */
    fun onAvatarItemSelected(item: AvatarElement) {}

    fun onAvatarItemChanged(item: AvatarElement) {}

    fun onCustom3DAvatarChanged(callback: Custom3DAvatarCallback) {}

    /** The editor of a custom avatar is asked for: of item, or a new one when null. */
    fun launchCreateAvatarUI(item: AvatarElement?) {}

    /**
     * Reports one element's download, with result true on success, along with that element's type
     * and index.
     */
    fun onCustom3DAvatarElementDownloaded(result: Boolean, type: Int, index: Int, lastElement: Int) {}

    /** Every element of the default component of custom avatars finished downloading (or failed). */
    fun onCustom3DAvatarAllElementsInDefaultComponentDownloaded(result: Boolean) {}

    /** Every element of the avatar of type and index finished downloading (or failed). */
    fun onCustom3DAvatarAllElementsInAvatarDownloaded(result: Boolean, type: Int, index: Int) {}
}
