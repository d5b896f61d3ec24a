/*
 * Checks three shortcut controls. Each one's resolveOpt maps a ShortcutOptParam to the option type
 * to show, or to 0 to drop it. The decision depends on the MessengerInstance's flags and the
 * shared chat module's recorder. Tests change flags on a single instance between calls, so each
 * assertion depends on the ones before it. The After hook stops recording because the module is a
 * singleton.
 */
package com.belrozo.videobox.view.adapter.composeBox.ops.impl

import com.belrozo.videobox.model.ZmBuddyMetaInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.ShortcutOptParam
import us.zoom.proguard.ZoomChatModule

@RunWith(RobolectricTestRunner::class)
class ShortcutsControlTest {

    private val inst = MessengerInstance()
    private val nav = ZoomChatModule.getInstance()

    @After
    fun stopRecording() = nav.recorder.stopRecording()

    /**
     * The defaults describe an ordinary case: not forced, not hidden, not restricted, with no
     * contact.
     */
    private fun param(type: Int, key: String = "k", forced: Boolean = false, hidden: Boolean = false,
                      restricted: Boolean = false, contact: ZmBuddyMetaInfo? = null) =
        ShortcutOptParam(type, key, forced, hidden, restricted, contact)

    @Test
    fun audioMeetingShortcutShowsAvailableOrUnavailable() {
        val control = AudioMeetingShortcutsControl(inst, nav)
        // The audio control does not handle type 8 and returns 0 for it.
        assertEquals(0, control.resolveOpt(param(8)))
        // Forced wins over hidden, so type 7 is kept.
        assertEquals(7, control.resolveOpt(param(7, forced = true, hidden = true)))
        // Hidden or restricted drops type 6.
        assertEquals(0, control.resolveOpt(param(6, hidden = true)))
        assertEquals(0, control.resolveOpt(param(6, restricted = true)))
        // A key that is not allowed resolves to 7 even when 6 is asked. Once the key is allowed,
        // the result is 6 even when 7 is asked.
        assertEquals(7, control.resolveOpt(param(6, key = "audio")))
        inst.allowedShortcutKeys.add("audio")
        assertEquals(6, control.resolveOpt(param(7, key = "audio")))
    }

    @Test
    fun videoMessageNeedsFileTransferRecordingAndAnInternalContact() {
        val control = VideoMessageShortcutsControl(inst, nav)
        // The video control drops anything but type 8.
        assertEquals(0, control.resolveOpt(param(6)))
        // Forced passes even before video message recording is enabled.
        assertEquals(8, control.resolveOpt(param(8, forced = true)))
        assertEquals(0, control.resolveOpt(param(8)))
        inst.setEnableRecordVideoMessage(true)
        assertEquals(8, control.resolveOpt(param(8)))

        val room = ZmBuddyMetaInfo("room@x", "Room").apply { isZoomRoomContact = true }
        // A room contact is refused. An external contact passes until the file transfer
        // restriction is 1, while an internal contact still passes.
        assertEquals(0, control.resolveOpt(param(8, contact = room)))
        val external = ZmBuddyMetaInfo("ext@x", "Ext").apply { setExternalUser(true) }
        assertEquals(8, control.resolveOpt(param(8, contact = external)))
        inst.fileTransferRestriction = 1
        assertEquals(0, control.resolveOpt(param(8, contact = external)))
        assertEquals(8, control.resolveOpt(param(8, contact = ZmBuddyMetaInfo("in@x", "In"))))

        // An active recording drops the option.
        nav.recorder.startRecording("in@x")
        assertEquals(0, control.resolveOpt(param(8)))
        nav.recorder.stopRecording()
        // Disabled file transfer drops it even after the recording stops.
        inst.isFileTransferDisabled = true
        assertEquals(0, control.resolveOpt(param(8)))
    }

    @Test
    fun chatAppShortcutsFollowTheChatAppSwitches() {
        val control = ChatAppShortcutsControl(inst, nav)
        // Type 65535 stays 0 after chat apps are enabled, while 65536 and 65537 then resolve to
        // themselves.
        assertEquals(0, control.resolveOpt(param(65535)))
        assertEquals(0, control.resolveOpt(param(65536)))
        inst.isChatAppEnabled = true
        assertEquals(65536, control.resolveOpt(param(65536)))
        // A restricted option also needs chat apps to be visible.
        assertEquals(0, control.resolveOpt(param(65537, restricted = true)))
        inst.isChatAppVisible = true
        assertEquals(65537, control.resolveOpt(param(65537, restricted = true)))
    }
}
