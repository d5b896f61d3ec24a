package com.belrozo.videobox.view.mm.message.messageHeader

import us.zoom.proguard.BuddyMetaInfo
import us.zoom.videomeetings.R

enum class BuddyDecorationEnums(val tallyLabelRes: Int, val contentDesRes: Int) {
    GUEST(
        R.string.zm_lbl_icon_guest_486950,
        R.string.zm_lbl_guest_acc_486950
    ),
    DEACTIVATED(
        R.string.zm_lbl_icon_deactivated_147326,
        R.string.zm_lbl_deactivated_acc_147326
    ),
    DELETED(
        R.string.zm_lbl_icon_deleted_147326,
        R.string.zm_lbl_deleted_acc_147326
    ),
    EXTERNAL(
        R.string.zm_lbl_external_128508,
        R.string.zm_lbl_external_acc_128508
    ),
    APP(
        R.string.zm_accessibility_robot_icon_395123,
        R.string.zm_accessbility_template_bot_419005
    ),
    ZOOM_ROOM(
        R.string.zm_lbl_zoom_room_194181,
        R.string.zm_lbl_zoom_room_194181
    ),
    NONE(0, 0);

    companion object {
        @JvmStatic
        fun get(metaInfo: BuddyMetaInfo): BuddyDecorationEnums {
            return resolveDecoration(metaInfo)
        }

        fun resolveDecoration(meta: BuddyMetaInfo): BuddyDecorationEnums {
            if (!meta.isShowDecoration()) {
                return NONE
            }
            if (meta.isBot()) {
                return APP
            }
            if (meta.isGuestCheckEnabled() && meta.isGuest()) {
                return GUEST
            }
            return when {
                meta.accountStatus() == 1 -> DEACTIVATED
                meta.accountStatus() == 2 -> DELETED
                meta.isExternal() -> EXTERNAL
                meta.isZoomRoom() -> ZOOM_ROOM
                else -> NONE
            }
        }
    }
}
