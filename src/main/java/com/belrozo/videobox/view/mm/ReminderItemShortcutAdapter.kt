/*
 * Menu adapter for MenuItemModel entries whose only override resolves each item's shortcut picture
 * through ChatShortcutHelper, using the ChatSessionManager instance.
 */
package com.belrozo.videobox.view.mm

import android.content.Context
import us.zoom.proguard.ChatAppMenuAdapter
import us.zoom.proguard.ChatSessionManager
import us.zoom.proguard.ChatShortcutHelper
import us.zoom.proguard.MenuItemModel

class ReminderItemShortcutAdapter(context: Context?) : ChatAppMenuAdapter<MenuItemModel>(context) {
    override fun getChatAppShortCutPicture(item: Any?): String {
        // The item goes to the helper without a type check.
        return ChatShortcutHelper.getShortcutPicture(ChatSessionManager.getInstance(), item)
    }
}
