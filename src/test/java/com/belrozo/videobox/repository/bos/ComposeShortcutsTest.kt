/*
 * Checks how compose-shortcut ids and flags map to enum entries, and how the webhook action type
 * maps to its proto counterpart.
 */
package com.belrozo.videobox.repository.bos

import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.repository.bos.webhook.ShortcutActionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ComposeShortcutsTest {
    @Test
    fun shortcutIdsAndActionTypesMap() {
        // With true the fixed list ends in PHONE_CALL; with false it ends in AUDIO_MEET.
        assertEquals(LocalFixedComposeShortcuts.PHONE_CALL, LocalFixedComposeShortcuts.getShortcuts(true).last())
        assertEquals(LocalFixedComposeShortcuts.AUDIO_MEET, LocalFixedComposeShortcuts.getShortcuts(false).last())
        // Id 3 matches no fixed shortcut, so the lookup gives null.
        assertNull(LocalFixedComposeShortcuts.fromShortcutId(3))
        assertEquals(LocalScrollableComposeShortcuts.SCREEN_SHARE, LocalScrollableComposeShortcuts.fromShortcutId(32))
        assertEquals(ZMsgProtos.ShortcutParam.ShortcutActionType.ShortcutInCompose, ShortcutActionType.ShortcutInCompose.get())
    }
}
