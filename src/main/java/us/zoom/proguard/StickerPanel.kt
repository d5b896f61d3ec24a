/*
 * Two calls a host uses to query and reset the sticker input area.
 */
package us.zoom.proguard

/** A sticker panel under a message field: whether its input shows, and clearing what it shows. */
interface StickerPanel {
    fun isStickerInputShown(): Boolean
    fun clearPanel()
}
