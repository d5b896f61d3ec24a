/*
 * Checks how ZmSceneUIInfo maps pages to scenes from the meeting state kept in static helpers, and
 * which scenes survive a restore. The map is static and is rebuilt by initSceneTypeMap, so tests
 * change the helpers first and then rebuild. The @After step turns every flag off and rebuilds, so
 * the next test starts from the default layout.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.ConfStatusHelper
import us.zoom.proguard.DeviceModeHelper
import us.zoom.proguard.SceneStateHelper
import us.zoom.proguard.WhiteboardHelper

@RunWith(RobolectricTestRunner::class)
class ZmSceneUIInfoTest {

    @After
    fun leaveMeeting() {
        ConfStatusHelper.setSignLanguageEnabled(false)
        ConfStatusHelper.setFocusUserId(0)
        WhiteboardHelper.setWhiteboardSharing(false)
        SceneStateHelper.setInFollowMode(false)
        DeviceModeHelper.setVideoSceneSupported(false)
        ZmSceneUIInfo.initSceneTypeMap()
    }

    @Test
    fun pagesFollowTheMeetingState() {
        // With every flag off, page 0 is the drive scene, page 1 the main scene in mode 1 and page
        // 2 the gallery.
        ZmSceneUIInfo.initSceneTypeMap()
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(0).isDriveScene)
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(2).isGalleryScene)
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(1).isMainSceneMode1)

        // Sign language takes page 2 and pushes the gallery to 3, with video where the device shows it.
        ConfStatusHelper.setSignLanguageEnabled(true)
        DeviceModeHelper.setVideoSceneSupported(true)
        ZmSceneUIInfo.initSceneTypeMap()
        assertTrue(ZmSceneUIInfo.hasSignLanguageScene())
        assertTrue(ZmSceneUIInfo.getSceneUIInfo(2).isSignLanguageScene)
        assertEquals(2, ZmSceneUIInfo.getSceneUIInfo(3).sceneLayoutType)

        // A whiteboard share wins over follow mode on the main page.
        SceneStateHelper.setInFollowMode(true)
        WhiteboardHelper.setWhiteboardSharing(true)
        val main = ZmSceneUIInfo.getSceneUIInfo(1)
        assertEquals(6, (main.data as ZmMainSceneUIInfo<*>).mode)
        assertEquals("Whiteboard", main.description)
    }

    @Test
    fun restoreKeepsOnlyScenesThatStillApply() {
        // A main scene whose data carries mode 2 serves as the focus view in the restore checks.
        val focus = ZmSceneUIInfo(ZmSceneUIInfo.MAIN_SCENE_TYPE, ZmMainSceneUIInfo<Any>(2, null))
        // Focus ended: the restored scene is the speaker view.
        assertTrue(ZmSceneUIInfo.getRestoredSceneUIInfo(focus, true).isMainSceneMode1)
        // Once a focus user is set, the focus scene is restored unchanged and reports itself
        // restorable, unlike with the focus user 0 left by @After.
        ConfStatusHelper.setFocusUserId(7)
        assertEquals(focus, ZmSceneUIInfo.getRestoredSceneUIInfo(focus, true))
        assertTrue(focus.isRestorable(true))
    }
}
