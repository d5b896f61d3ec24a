package us.zoom.proguard

import us.zoom.zclips.ui.ZClipsTab

/** The tabs of the clips recording screen and the index of the selected one. */
data class TabUiState(val tabs: List<ZClipsTab> = emptyList(), val selectedIndex: Int = 0)
