package us.zoom.proguard

/** A face-makeup item as the native side reports it: its category, the type of its data and its index there. */
data class FaceMakeupData(val category: Int, val type: Int, val index: Int)
