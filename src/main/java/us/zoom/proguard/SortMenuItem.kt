package us.zoom.proguard

/** An entry of a sort menu, under the name the session files' menu listener gives it. */
typealias SortMenuItem = SortOption
