/*
 * Defines the scrollable compose shortcuts with ids 16, 32 and 64, which sit between the fixed
 * shortcut ids 8 and 128, and maps an id back to its entry.
 */
package com.belrozo.videobox.repository.bos

/**
 * 本地快捷方式菜单项
 */
enum class LocalScrollableComposeShortcuts(val shortcutId: Int, val key: String) {
    VIDEO_MESSAGE(16, "Video Message"),
    SCREEN_SHARE(32, "Screen Share"),
    WHITEBOARD(64, "Whiteboard");

    companion object {
        fun fromShortcutId(shortcutId: Int): LocalScrollableComposeShortcuts? {
            // Any id other than 16, 32 or 64 returns null.
            return when (shortcutId) {
                16 -> VIDEO_MESSAGE
                32 -> SCREEN_SHARE
                64 -> WHITEBOARD
                else -> null
            }
        }
    }
}
