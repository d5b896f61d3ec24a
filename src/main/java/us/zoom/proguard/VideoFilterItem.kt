package us.zoom.proguard

/** A video filter of the list: the path (kind) of its data and its index there. */
data class VideoFilterItem(val pathId: Int, val index: Int)
