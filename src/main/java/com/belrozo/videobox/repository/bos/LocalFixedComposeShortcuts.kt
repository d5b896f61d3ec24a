/*
 * Defines the fixed compose shortcuts, each with a numeric id and a display key. The ids are
 * distinct powers of two from 1 to 256. The companion builds the five-item menu and maps an id
 * back to its entry.
 */
package com.belrozo.videobox.repository.bos

/**
 * 本地快捷方式菜单项
 */
enum class LocalFixedComposeShortcuts(val shortcutId: Int, val key: String) {
    CAMERA(1, "Camera"),
    PHOTO(2, "Photo"),
    FILE(4, "File"),
    GIF(8, "Gif"),
    AUDIO_MEET(128, "Audio Meet"),
    PHONE_CALL(256, "Phone Call");

    companion object {
        /**
         * Returns five entries in a fixed order. The last slot is PHONE_CALL when
         * includePstnShortcut is true and AUDIO_MEET otherwise, so the two never appear together.
         */
        fun getShortcuts(includePstnShortcut: Boolean): List<LocalFixedComposeShortcuts> {
            return listOf(
                CAMERA,
                PHOTO,
                FILE,
                GIF,
                if (includePstnShortcut) PHONE_CALL else AUDIO_MEET
            )
        }

        /**
         * Any id other than the six listed, including a combination such as 3, returns null.
         */
        fun fromShortcutId(shortcutId: Int): LocalFixedComposeShortcuts? {
            return when (shortcutId) {
                1 -> CAMERA
                2 -> PHOTO
                4 -> FILE
                8 -> GIF
                128 -> AUDIO_MEET
                256 -> PHONE_CALL
                else -> null
            }
        }
    }
}
