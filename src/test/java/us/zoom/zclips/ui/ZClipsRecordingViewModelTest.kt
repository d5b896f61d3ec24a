/*
 * Exercises ZClipsRecordingViewModel against the share, camera, projection and recording objects
 * it is built with. The test keeps its own references to them so it can fire callbacks and inspect
 * the recording engine directly. open writes the share-tab preference before creating the model,
 * then calls start2(true, true), so the tabs offered follow that preference. Time moves only when
 * the test idles Robolectric's main looper, which runs the countdown ticks and whatever the model
 * posts. tearDown clears the store, which calls onCleared on the model, and cancels the collectors
 * scope so no collector outlives its test.
 */
package us.zoom.zclips.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.common.ps.jnibridge.PSCallback
import us.zoom.common.ps.jnibridge.PSMgr
import us.zoom.proguard.CameraMgr
import us.zoom.proguard.DialogUiState
import us.zoom.proguard.ProjectionMgr
import us.zoom.proguard.RecordingEvent
import us.zoom.proguard.RecordingUseCase
import us.zoom.proguard.ZClipsUtils
import us.zoom.zclips.data.ZClipsRecordingDataSource
import us.zoom.zclips.data.ZClipsServiceImpl

@RunWith(RobolectricTestRunner::class)
class ZClipsRecordingViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val store = ViewModelStore()
    private val owner = object : ViewModelStoreOwner {
        override fun getViewModelStore() = store
    }
    /**
     * Main.immediate starts a launched collector at once when already on the main thread, so the
     * collection in the second test is subscribed before the first click.
     */
    private val collectors = CoroutineScope(Dispatchers.Main.immediate)
    private val psMgr = PSMgr()
    private val psCallback = PSCallback()
    private val camera = CameraMgr()
    /**
     * engine is the data source held by the service singleton's container. RecordingUseCase wraps
     * that same object, so engine's state shows what the use case did.
     */
    private val engine = ZClipsServiceImpl.getInstance().zclipsDiContainer.recordingDataSource
    private val recording = RecordingUseCase(engine)

    @After
    fun tearDown() {
        store.clear()
        collectors.cancel()
    }

    /**
     * idleFor advances the paused main-looper clock by ms and runs every task due by then. With 0
     * it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    private fun open(shareTab: Boolean): ZClipsRecordingViewModel {
        // commit writes synchronously, so the preference is stored before the view model is
        // created below.
        context.getSharedPreferences(ZClipsUtils.PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(ZClipsUtils.KEY_SHARE_TAB, shareTab).commit()
        // A factory is needed because the constructor takes arguments. The cast is unchecked
        // because create is generic, but here it is only asked for ZClipsRecordingViewModel.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = ZClipsRecordingViewModel(
                context, psMgr, ProjectionMgr(context), camera, ZClipsUtils(context), recording, psCallback) as T
        }
        // ViewModelProvider caches per store and class. A second open in the same test would
        // return the cached model and call start2 on it again.
        return ViewModelProvider(owner, factory)[ZClipsRecordingViewModel::class.java].apply { start2(true, true) }
    }

    @Test
    fun recordingCountsDownRecordsPausesAndHandlesItsUpload() {
        val viewModel = open(shareTab = false)
        assertFalse(viewModel.recordingState.value.isPauseEnabled)
        // With the share tab off, only Camera and Record are offered, so Record sits at index 1.
        assertEquals(listOf(ZClipsTab.Camera, ZClipsTab.Record), viewModel.tabState.value.tabs)
        viewModel.onTabSelected(ZClipsTab.Record)
        assertEquals(1, viewModel.tabState.value.selectedIndex)

        viewModel.onClickStartRecording()
        // idle() runs what the click posted, and the countdown starts at 3. After 1100 ms it reads
        // 2, one tick per second.
        idle()
        assertTrue(viewModel.recordingState.value.isStartCountdownVisible)
        assertEquals("3", viewModel.controlState.value.statusText)
        idle(1100)
        assertEquals("2", viewModel.controlState.value.statusText)
        // Another 2000 ms, 3100 in all, takes the countdown past its end. Recording has then
        // begun, pause is enabled and the countdown is hidden.
        idle(2000)
        assertTrue(recording.isRecording())
        assertTrue(viewModel.recordingState.value.isPauseEnabled)
        assertFalse(viewModel.recordingState.value.isStartCountdownVisible)
        assertEquals(ZClipsRecordingDataSource.State.RECORDING, engine.stateOf(recording.getRecordingId()))

        viewModel.onToggleRecording()
        assertTrue(viewModel.controlState.value.isPaused)
        // Camera changes made through the camera manager reach the engine directly: the selected
        // id, then video off once the camera closes.
        camera.selectCamera("1")
        assertEquals("1", engine.cameraId)
        camera.closeCamera()
        assertFalse(viewModel.controlState.value.isCameraOn)
        assertFalse(engine.videoOn)

        // An upload the server refused (2002) offers to leave and retry; another error shows its code.
        psCallback.OnAsyncRecordingUploadFinished(recording.getRecordingId(), 3, 2002)
        assertTrue(viewModel.dialogState.value.showLeaveDialog)
        assertFalse(recording.isRecording())
        // Confirming with the dialog's own current state hides it. The flip-camera control stays
        // disabled once recording has ended.
        viewModel.onDialogAction(viewModel.dialogState.value)
        assertFalse(viewModel.dialogState.value.showLeaveDialog)
        assertFalse(viewModel.controlState.value.isFlipCameraEnabled)
        psCallback.OnAsyncRecordingUploadFinished(recording.getRecordingId(), 3, 1001)
        // Any other code shows the close dialog with the code itself as its text.
        assertEquals(DialogUiState(showCloseDialog = true, dialogText = "1001"), viewModel.dialogState.value)
    }

    @Test
    fun closingWithNoRecordingEndsTheClipsProcessAndARefusedCaptureDoesNothing() {
        val viewModel = open(shareTab = true)
        assertEquals(ZClipsRecordingViewModel.allTabs, viewModel.tabState.value.tabs)
        val events = ArrayList<RecordingEvent>()
        collectors.launch { viewModel.events.collect { events += it } }

        viewModel.onTabSelected(ZClipsTab.Share)
        // On the Share tab, starting emits a request to begin capture rather than a countdown.
        // idle() lets the collector receive it.
        viewModel.onClickStartRecording()
        idle()
        assertEquals(listOf(RecordingEvent(startRecording = true)), events)
        // A refused capture (RESULT_CANCELED, no data) must leave the countdown hidden.
        viewModel.onRecordingPermissionResult(Activity.RESULT_CANCELED, null)
        assertFalse(viewModel.recordingState.value.isStartCountdownVisible)

        viewModel.onClickClose()
        idle()
        // Closing with nothing recorded emits killProcess last, releases the engine and leaves no
        // share manager.
        assertEquals(RecordingEvent(killProcess = true), events.last())
        assertTrue(engine.released)
        assertNull(psMgr.getShareMgr())
    }
}
