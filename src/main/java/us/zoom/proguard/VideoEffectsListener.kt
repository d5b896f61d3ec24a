package us.zoom.proguard

/** Told when a video filter is selected or removed. */
interface VideoEffectsListener {
    fun onVideoFilterItemSelected(item: VideoFilterItem) {}

    fun onVideoFilterItemRemoved(item: VideoFilterItem) {}
}
