/*
 * Lists the panel's built-in entries, each built with a PanelOptItem, and maps a stored name back
 * to its entry.
 */
package com.belrozo.videobox.chatlist.panel.data

import us.zoom.proguard.PanelOptItem
import us.zoom.videomeetings.R

/**
 * The entries of the chat list's top panel, in their default order. Each holds its own item, whose
 * place, hidden and enabled state the panel repository keeps; CUSTOMIZE opens the order page and is
 * always last.
 */
enum class MMChatPanelOptDef(val item: PanelOptItem) {
    /**
     * The arguments are the stored name, title string, icon, default place and a flag; the places
     * run 0 to 7 in declaration order, and only CUSTOMIZE sets the flag.
     */
    STARRED(PanelOptItem("starred", R.string.zm_mm_chat_panel_starred, R.drawable.zm_ic_chat_panel_starred, 0, false)),
    FOLDERS(PanelOptItem("folders", R.string.zm_mm_chat_panel_folders, R.drawable.zm_ic_chat_panel_folders, 1, false)),
    DRAFTS(PanelOptItem("drafts", R.string.zm_mm_chat_panel_drafts, R.drawable.zm_ic_chat_panel_drafts, 2, false)),
    BOOKMARKS(PanelOptItem("bookmarks", R.string.zm_mm_chat_panel_bookmarks, R.drawable.zm_ic_chat_panel_bookmarks, 3, false)),
    FILES(PanelOptItem("files", R.string.zm_mm_chat_panel_files, R.drawable.zm_ic_chat_panel_files, 4, false)),
    REMINDERS(PanelOptItem("reminders", R.string.zm_mm_chat_panel_reminders, R.drawable.zm_ic_chat_panel_reminders, 5, false)),
    CONTACT_REQUESTS(PanelOptItem("contact_requests", R.string.zm_mm_chat_panel_contact_requests, R.drawable.zm_ic_chat_panel_contact_requests, 6, false)),
    CUSTOMIZE(PanelOptItem("customize", R.string.zm_mm_chat_panel_customize, R.drawable.zm_ic_chat_panel_customize, 7, true));

    /**
     * fromName compares names exactly, so "drafts" finds DRAFTS while "Drafts" or null finds
     * nothing; the names are unique, so the first match is the only one.
     */
    companion object {
        /** The entry stored under the name, or null for a name no entry has. */
        @JvmStatic
        fun fromName(name: String?): MMChatPanelOptDef? = entries.firstOrNull { it.item.name == name }
    }
}
