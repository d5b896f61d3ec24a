/*
 * Holds the floating launcher's display state as a data class whose side and vertical position
 * live outside the constructor, so copy, equals and hashCode leave them out; the companion's a
 * builds a placed copy.
 */
package com.zoho.livechat.android.modules.common.ui.views

import drawables.LauncherDrawableHolder

/**
 * What the home screen's floating button shows: its chat, FAQ and call buttons, whether a chat is
 * open, whether chat is unavailable, whether the shade shows behind it when open, and the
 * launcher's icons. The four leading flags are passed false by the home screen.
 */
data class a_2(
    val flag1: Boolean,
    val flag2: Boolean,
    val flag3: Boolean,
    val flag4: Boolean,
    val chatVisible: Boolean,
    val faqVisible: Boolean,
    val chatActive: Boolean,
    val callVisible: Boolean,
    val chatUnavailable: Boolean,
    val scrimVisible: Boolean,
    val launcherProperties: LauncherDrawableHolder?
) {
    /** The launcher's side of the screen; null until it is dropped. */
    var side: MobilistenToggleFAB.b_2? = null

    /** Whether the launcher sits at the top or the bottom; null until it is dropped. */
    var m: MobilistenToggleFAB.c? = null

    companion object {
        /** A copy of state (or of a state showing nothing) placed on side, at position. */
        @JvmStatic
        fun a(state: a_2?, side: MobilistenToggleFAB.b_2, position: MobilistenToggleFAB.c): a_2 {
            // copy() resets side and m to null, so the source's placement is never carried over; a
            // null state gives every flag false and no icons.
            val copy = state?.copy() ?: a_2(false, false, false, false, false, false, false, false, false, false, null)
            copy.side = side
            copy.m = position
            return copy
        }
    }
}
