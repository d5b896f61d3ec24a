package com.zoho.livechat.android.modules.common.ui.views

import app.launcher.LauncherDrawableHolder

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
)
