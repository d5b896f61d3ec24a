/*
 * Holds a tab's title and an Int-taking selection callback.
 */
package us.zoom.zclips.ui.composeUI

/**
 * By default the title is empty and the callback does nothing.
 */
data class TabModel(val title : String ="",val onSelect :(Int) -> Unit={})
