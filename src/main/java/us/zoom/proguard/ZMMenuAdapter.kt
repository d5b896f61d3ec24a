package us.zoom.proguard

/** The popup menus' list of entries, under the name the customize-order page gives it. */
typealias ZMMenuAdapter<T> = us.zoom.uicommon.adapter.ZMMenuAdapter<T>
