/*
 * Filter and makeup callbacks with empty defaults, so a listener overrides only the ones it
 * handles; the makeup data may be null.
 */
package us.zoom.proguard

/** Told when a video filter is selected or removed. */
interface VideoEffectsListener {
    fun onVideoFilterItemSelected(item: VideoFilterItem) {}

    fun onVideoFilterItemRemoved(item: VideoFilterItem) {}

    fun onVideoFilterItemDownloaded(item: VideoFilterItem) {}

    fun onFaceMakeupItemSelected(makeupData: FaceMakeupData?) {}

    fun onFaceMakeupItemChanged(makeupData: FaceMakeupData?) {}
}
