/*
 * Each tab carries the string resource of its label, and ZClipTab is only another name for the
 * same enum.
 */
package us.zoom.zclips.ui

import us.zoom.videomeetings.R

/** The tabs of the clips recording screen, each with its label: record with the camera, the shared screen, or both. */
enum class ZClipsTab(val labelResId: Int) {
    Camera(R.string.zm_clips_tab_camera),
    Share(R.string.zm_clips_tab_share),
    Record(R.string.zm_clips_tab_record),
}

/** The tab row's name of the same tabs. */
typealias ZClipTab = ZClipsTab
