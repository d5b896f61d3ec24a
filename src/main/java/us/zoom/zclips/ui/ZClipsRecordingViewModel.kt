/*
 * Drives a recording screen's UI state and its actions. Public handlers called from the screen
 * change private flags, call into RecordingUseCase, ProjectionMgr and CameraMgr, and then call
 * refreshUiState, which rebuilds five StateFlows from those flags so observers see one consistent
 * snapshot. One-shot requests to the host, such as dismissing a dialog, finishing the activity or
 * killing the process, go through the events SharedFlow instead. Starting a recording first runs a
 * short CountdownTimer, and a coroutine ticker then updates the elapsed-time text once a second.
 * start2 registers the upload and camera listeners, and onCleared stops recording and removes
 * them.
 */
package us.zoom.zclips.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.common.ps.jnibridge.PSCallback
import us.zoom.common.ps.jnibridge.PSMgr
import us.zoom.core.helper.ZMLog
import us.zoom.module.api.videobox.IZmVideoBoxService
import us.zoom.proguard.CameraCallback
import us.zoom.proguard.CameraMgr
import us.zoom.proguard.ControlUiState
import us.zoom.proguard.DialogUiState
import us.zoom.proguard.ProjectionMgr
import us.zoom.proguard.RecordingEvent
import us.zoom.proguard.RecordingUiState
import us.zoom.proguard.RecordingUseCase
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ShareFrameCallback
import us.zoom.proguard.TabUiState
import us.zoom.proguard.UploadCallback
import us.zoom.proguard.ZClipsUtils
import us.zoom.zclips.data.ZClipsServiceImpl

class ZClipsRecordingViewModel(
    private val appCtx: Context,
    private val psMgr: PSMgr,
    private val projectionMgr: ProjectionMgr,
    private val cameraMgr: CameraMgr,
    private val utils: ZClipsUtils,
    private val recordingUseCase: RecordingUseCase,
    private val psCallback: PSCallback
) : ViewModel() {

    /**
     * The Share tab is offered only when utils reports it enabled, and the list is computed once
     * at construction.
     */
    private val tabs = if (utils.isShareTabEnabled()) {
        allTabs
    } else {
        visibleTabs
    }

    private val shareFrameListener = ShareFrameListener()
    private val uploadListener = RecordingUploadListener()
    private val cameraListener = CameraListener()

    /**
     * Guards start2 so the listeners are registered at most once.
     */
    private var started = false
    private var inPip = false
    private var cameraOn = true
    private var micOn = true
    /**
     * Defaults to the first tab, which is Camera in both lists.
     */
    private var selectedTab: ZClipsTab = tabs[0]
    /**
     * Holds the countdown digits shown in the control state, and is empty when no countdown runs.
     */
    private var statusText: String = ""
    private var timerText: String = "00:00"
    /**
     * Non-null only while a start countdown is pending, and isCountingDown relies on this.
     */
    private var countdownTimer: CountdownTimer? = null
    /**
     * While true, pause and camera flip are disabled, the stop countdown is shown, and
     * onClickClose asks for confirmation instead of leaving.
     */
    private var stopRequested = false

    private var showPermissionDialog = false
    private var showStartDialog = false
    private var showConfirmDialog = false
    private var showLeaveDialog = false
    private var showCloseDialog = false
    private var dialogText: String = ""

    private var recordingTimerJob: Job? = null
    @Volatile
    private var isTimerPaused = false

    /**
     * Each flow is seeded from the same builders refreshUiState uses, so every field they read
     * must be declared and initialised above this point.
     */
    private val recordingStateMutable =
        MutableStateFlow(buildRecordingState())
    val recordingState: StateFlow<RecordingUiState> = recordingStateMutable

    private val dialogStateMutable = MutableStateFlow(buildDialogState())
    val dialogState: StateFlow<DialogUiState> = dialogStateMutable

    private val tabStateMutable = MutableStateFlow(buildTabState())
    val tabState: StateFlow<TabUiState> = tabStateMutable

    private val controlStateMutable =
        MutableStateFlow(buildControlState())
    val controlState: StateFlow<ControlUiState> = controlStateMutable

    private val timerStateMutable = MutableStateFlow(getTimerText())
    val timerState: StateFlow<String> = timerStateMutable

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, and emit suspends
     * until the current collectors have received it.
     */
    private val eventFlowMutable = MutableSharedFlow<RecordingEvent>()
    val events: SharedFlow<RecordingEvent> = eventFlowMutable

    private fun buildDialogState(): DialogUiState = DialogUiState(
        showPermissionDialog = showPermissionDialog,
        showStartDialog = showStartDialog,
        showConfirmDialog = showConfirmDialog,
        showLeaveDialog = showLeaveDialog,
        showCloseDialog = showCloseDialog,
        dialogText = dialogText
    )

    private fun buildTabState(): TabUiState = TabUiState(
        tabs = tabs,
        selectedIndex = tabs.indexOf(selectedTab)
    )

    /**
     * Several flags depend on recording and the Camera tab together. For example, while recording
     * on the Camera tab, next, live and zoom are disabled, while on any other tab they stay
     * enabled. Flashlight and flip are enabled only while recording.
     */
    private fun buildControlState(): ControlUiState = ControlUiState(
        isVisible = true,
        isNextEnabled = !recordingUseCase.isRecording() || selectedTab != ZClipsTab.Camera,
        isBackEnabled = !recordingUseCase.isRecording(),
        isLiveEnabled = !recordingUseCase.isRecording() || selectedTab != ZClipsTab.Camera,
        isZoomEnabled = !recordingUseCase.isRecording() || selectedTab != ZClipsTab.Camera,
        isFlashlightEnabled = recordingUseCase.isRecording(),
        isFlipEnabled = recordingUseCase.isRecording(),
        isMicEnabled = true,
        isEmojiVisible = utils.isEmojiEnabled() && selectedTab != ZClipsTab.Camera,
        isFlipCameraEnabled = !stopRequested,
        isNextButtonEnabled = selectedTab != ZClipsTab.Camera,
        isSketchEnabled = selectedTab != ZClipsTab.Camera && cameraOn,
        isShutterEnabled = true,
        isCameraEnabled = true,
        isMicOn = micOn,
        isCameraOn = cameraOn,
        isPaused = recordingUseCase.isPaused(),
        isFlashlightOn = cameraMgr.isFlashlightOn(),
        statusText = statusText
    )

    /**
     * The preview shows only with the camera on, and then only in PiP or on the Record tab. The
     * camera preview is hidden in PiP.
     */
    private fun buildRecordingState(): RecordingUiState = RecordingUiState(
        isPreviewVisible = cameraOn && (inPip || selectedTab == ZClipsTab.Record),
        isCameraPreviewVisible = !inPip,
        isEmojiLayoutVisible = selectedTab == ZClipsTab.Camera || selectedTab == ZClipsTab.Share,
        isSketchLayoutVisible = cameraOn && selectedTab == ZClipsTab.Share,
        isPauseEnabled = recordingUseCase.isRecording()
            && !isCountingDown()
            && !stopRequested,
        isCloseVisible = recordingUseCase.isRecording(),
        isStopCountdownVisible = stopRequested,
        isStartCountdownVisible = isCountingDown()
    )

    private fun isCountingDown(): Boolean {
        return countdownTimer != null
    }

    private fun getTimerText(): String = timerText

    /**
     * Every mutator ends by calling this, because the flows are not derived automatically from the
     * fields.
     */
    private fun refreshUiState() {
        recordingStateMutable.value = buildRecordingState()
        controlStateMutable.value = buildControlState()
        tabStateMutable.value = buildTabState()
        dialogStateMutable.value = buildDialogState()
        timerStateMutable.value = getTimerText()
    }

    /**
     * Called after micOn has been flipped, so it applies the new value: true unmutes and false
     * mutes.
     */
    private fun toggleAudio() {
        if (micOn) {
            recordingUseCase.unmuteAudio()
        } else {
            recordingUseCase.muteAudio()
        }
    }

    /**
     * Called after cameraOn has changed, and applies the new value: on starts video and off stops
     * it.
     */
    private fun pauseOrResume() {
        if (cameraOn) {
            recordingUseCase.startVideo()
        } else {
            recordingUseCase.stopVideo()
        }
    }

    private fun startRecording() {
        recordingUseCase.startRecording(cameraOn, micOn)
        startRecordingTimer()
    }

    /**
     * Only one ticker exists at a time. A call while a job is present is ignored until
     * cancelTimerJob clears it. The pause flag is seeded from the use case, so a recording that
     * starts paused keeps showing 00:00 until it is resumed.
     */
    private fun startRecordingTimer() {
        if (recordingTimerJob == null) {
            isTimerPaused = recordingUseCase.isPaused()
            recordingTimerJob = viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    flow {
                        var time = 0L
                        // Time counts emitted ticks, not wall-clock time. While paused, the loop
                        // keeps sleeping without emitting or advancing, so paused seconds are
                        // never added.
                        while (currentCoroutineContext().isActive) {
                            if (!isTimerPaused) {
                                emit(time)
                                time += 1000
                            }
                            delay(1000)
                        }
                    }.map {
                        // Format the elapsed milliseconds as [hh:]mm:ss
                        val hours = TimeUnit.MILLISECONDS.toHours(it)
                        // Worked example: 3,725,000 ms gives hours 1, then 125,000 ms remain,
                        // which is minutes 2, then 5,000 ms remain, which is seconds 5, so the
                        // text is 01:02:05.
                        val minutes = TimeUnit.MILLISECONDS.toMinutes(it -
                                hours * 60 * 60 * 1000)
                        val seconds = TimeUnit.MILLISECONDS.toSeconds(it -
                                hours * 60 * 60 * 1000 -
                                60 * minutes * 1000)

                        // Pads single digits with a leading zero. Values of 10 or more are used as
                        // they are, so 100 or more hours shows three digits.
                        val stringHours = if (hours >= 10) hours.toString() else "0${hours}"
                        val stringMinutes = if (minutes >= 10) minutes.toString() else "0${minutes}"
                        val stringSeconds = if (seconds >= 10) seconds.toString() else "0${seconds}"

                        // The hour field is dropped below one hour, so 65,000 ms shows 01:05.
                        if (hours > 0) {
                            "$stringHours:$stringMinutes:$stringSeconds"
                        } else {
                            "$stringMinutes:$stringSeconds"
                        }
                    }.flowOn(Dispatchers.Default).collect {
                        // Collection runs on Main through withContext, so timerText and the other
                        // fields change on the same thread as the UI handlers. Only counting and
                        // formatting run on Default.
                        timerText = it
                        refreshUiState()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no countdown exists. Cancelling means the scheduled action never runs.
     */
    private fun cancelCountdown() {
        countdownTimer?.let {
            statusText = ""
            it.cancel()
            countdownTimer = null
        }
    }

    /**
     * Resets the text only when a job existed, and the next startRecordingTimer counts again from
     * zero.
     */
    private fun cancelTimerJob() {
        recordingTimerJob?.let {
            timerText = "00:00"
            it.cancel()
            recordingTimerJob = null
        }
    }

    /**
     * Emits the kill event first, then releases the recording data source and PSMgr, and finally
     * calls doAction on the video box service if ServiceLocator returns one.
     */
    private suspend fun exitAndKillProcess() {
        eventFlowMutable.emit(RecordingEvent(killProcess = true))
        ZClipsServiceImpl.getInstance().zclipsDiContainer.getRecordingDataSource().release()
        psMgr.release()

        ServiceLocator.getInstance().getService(IZmVideoBoxService::class.java)?.doAction(1, null)
    }

    /**
     * Stops the ticker, then stops projection and detaches its frame callback, then stops the
     * recording. zclipsNeedClose is passed straight to RecordingUseCase.stopRecording.
     */
    private fun stopRecordingAndRelease(zclipsNeedClose: Boolean) {
        cancelTimerJob()
        projectionMgr.stop()
        projectionMgr.setFrameCallback(null)
        recordingUseCase.stopRecording(zclipsNeedClose)
    }

    /**
     * Repeat calls return early. The caller's camera and mic states replace the defaults, and the
     * listeners registered here are the ones onCleared removes.
     */
    fun start2(initialCameraOn: Boolean, initialMicOn: Boolean) {
        if (started) {
            return
        }

        cameraOn = initialCameraOn
        micOn = initialMicOn
        psCallback.observe(uploadListener)
        cameraMgr.addListener(cameraListener)
        started = true
        refreshUiState()
    }

    /**
     * A schedule made while a countdown runs is ignored, so repeated taps start at most one
     * action. The action runs from CountdownTimer.onFinish.
     */
    private fun scheduleAction(action: () -> Unit) {
        if (countdownTimer == null) {
            countdownTimer = CountdownTimer(action).apply { start() }
        }
    }

    /**
     * Any result other than RESULT_OK leaves state unchanged. On success, the share recording
     * starts after the countdown with the same resultCode and Intent.
     */
    fun onRecordingPermissionResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        scheduleAction {
            startRecordingWithIntent(resultCode, data)
        }
    }

    /**
     * Order: the use case starts a share recording with the current mic state, the frame callback
     * is attached, projection starts with the permission result, and then the ticker starts.
     */
    private fun startRecordingWithIntent(resultCode: Int, data: Intent?) {
        recordingUseCase.startShareRecording(micOn)
        projectionMgr.setFrameCallback(shareFrameListener)
        projectionMgr.start(resultCode, data)
        startRecordingTimer()
    }

    /**
     * Clears each flag that is set in the given snapshot and leaves all other flags as they are.
     */
    fun onUiStateDismissed(uiState: DialogUiState) {
        if (uiState.showPermissionDialog) {
            showPermissionDialog = false
        }
        if (uiState.showStartDialog) {
            showStartDialog = false
        }
        if (uiState.showConfirmDialog) {
            showConfirmDialog = false
        }
        if (uiState.showLeaveDialog) {
            showLeaveDialog = false
        }
        refreshUiState()
    }

    /**
     * Each flag set in the snapshot triggers its own branch, so one call can run several branches
     * in the order written.
     */
    fun onDialogAction(uiState: DialogUiState) {
        // Marks a stop as requested and stops the recording with zclipsNeedClose true.
        if (uiState.showPermissionDialog) {
            showPermissionDialog = false
            stopRequested = true
            stopRecordingAndRelease(zclipsNeedClose = true)
        }
        if (uiState.showStartDialog) {
            showStartDialog = false
            stopRecordingAndRelease(zclipsNeedClose = false)
        }
        // Clears the pending stop and starts the exit in a coroutine, so this method returns
        // before the exit finishes.
        if (uiState.showConfirmDialog) {
            showConfirmDialog = false
            stopRequested = false
            viewModelScope.launch {
                exitAndKillProcess()
            }
        }
        // Marks a stop as requested again and retries the upload. OnAsyncRecordingUploadFinished
        // clears the flag when a result arrives.
        if (uiState.showLeaveDialog) {
            showLeaveDialog = false
            stopRequested = true
            recordingUseCase.retryUpload()
        }
        if (uiState.showCloseDialog) {
            showCloseDialog = false
            dialogText = ""
        }
        refreshUiState()
    }

    /**
     * Stops synchronously, then launches the exit, with isFinishSelf passed as zclipsNeedClose.
     */
    fun onRequestExitAndKillProcess(isFinishSelf: Boolean) {
        stopRecordingAndRelease(isFinishSelf)
        viewModelScope.launch {
            exitAndKillProcess()
        }
    }

    fun onPipModeChanged(isInPictureInPictureMode: Boolean) {
        ZMLog.d(TAG, "onPIPModeChanged called")
        inPip = isInPictureInPictureMode
        refreshUiState()
    }

    /**
     * Reselecting the current tab does nothing and skips the refresh.
     */
    fun onTabSelected(tab: ZClipsTab) {
        if (selectedTab == tab) {
            return
        }
        selectedTab = tab

        refreshUiState()
    }

    fun stopPreview() {
        recordingUseCase.stopShare()
    }

    fun onMicToggle() {
        micOn = !micOn
        toggleAudio()

        refreshUiState()
    }

    /**
     * Cancels a pending start countdown, so its scheduled recording never begins.
     */
    fun onStopTimer() {
        cancelCountdown()
        refreshUiState()
    }

    fun onDialogShown() {
        showStartDialog = true
        refreshUiState()
    }

    /**
     * While a stop is pending, the confirm dialog is shown. Otherwise, when not recording, the
     * process exits directly. When recording, finishActivity is sent only with the camera on, a
     * non-Camera tab and the share tab enabled. Every other recording case sends dismissDialog.
     */
    fun onClickClose() {
        if (stopRequested) {
            showConfirmDialog = true
            refreshUiState()
        } else {
            viewModelScope.launch {
                if (recordingUseCase.isRecording()) {
                    if (cameraOn) {
                        if (selectedTab == ZClipsTab.Camera) {
                            eventFlowMutable.emit(RecordingEvent(dismissDialog = true))
                        } else if (utils.isShareTabEnabled()) {
                            eventFlowMutable.emit(RecordingEvent(finishActivity = true))
                        } else {
                            eventFlowMutable.emit(RecordingEvent(dismissDialog = true))
                        }
                    } else {
                        eventFlowMutable.emit(RecordingEvent(dismissDialog = true))
                    }
                } else {
                    exitAndKillProcess()
                }
            }
        }
    }

    fun onShowPermissionDialog() {
        showPermissionDialog = true
        refreshUiState()
    }

    /**
     * Flips the pause state through the use case and then reads it back. isTimerPaused is updated
     * only when the use case reports that it is recording in the expected new state, so if pause
     * or resume does not take effect, the ticker stays as it was.
     */
    fun onToggleRecording() {
        if (recordingUseCase.isPaused()) {
            recordingUseCase.resumeRecording()
            if (recordingUseCase.isRecording()) {
                if (!recordingUseCase.isPaused()) {
                    isTimerPaused = recordingUseCase.isPaused()
                }
            }
        } else {
            recordingUseCase.pauseRecording()
            if (recordingUseCase.isRecording()) {
                if (recordingUseCase.isPaused()) {
                    isTimerPaused = recordingUseCase.isPaused()
                }
            }
        }
        refreshUiState()
    }

    /**
     * On the Record tab, recording starts here after the countdown. On other tabs, the start is
     * handed to the host through a startRecording event.
     */
    fun onClickStartRecording() {
        if (selectedTab == ZClipsTab.Record) {
            scheduleAction {
                startRecording()
            }
        } else {
            viewModelScope.launch {
                eventFlowMutable.emit(RecordingEvent(startRecording = true))
            }
        }
    }

    /**
     * utils is refreshed before the rebuild, because the control builder reads its emoji flag.
     */
    fun onRefreshUi() {
        utils.refresh()
        refreshUiState()
    }

    fun onBackPressed() {
    }

    fun onCameraToggle() {
        cameraOn = !cameraOn
        pauseOrResume()
        refreshUiState()
    }

    /**
     * Cancels a pending countdown before stopping, so its action cannot start a recording after
     * teardown. It then stops with zclipsNeedClose true and removes the listeners added in start2.
     */
    override fun onCleared() {
        cancelCountdown()
        stopRecordingAndRelease(zclipsNeedClose = true)
        psCallback.unobserve(uploadListener)
        cameraMgr.removeListener(cameraListener)
        super.onCleared()
    }

    /**
     * Runs for TIMER_TOTAL_MS, refreshing the status digits on each tick and running the given
     * action on finish.
     */
    private inner class CountdownTimer(
        private val doAfterFinish: () -> Unit
    ) : CountDownTimer(TIMER_TOTAL_MS, TIMER_INTERVAL_MS.toLong()) {

        /**
         * The action runs before countdownTimer is cleared, so during it isCountingDown is still
         * true and any scheduleAction call is ignored.
         */
        override fun onFinish() {
            doAfterFinish.invoke()
            countdownTimer = null
            statusText = ""
            refreshUiState()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounds up to whole seconds, so about 1999 ms left shows 2.
            statusText = (millisUntilFinished / 1000 + 1).toString()
            refreshUiState()
        }
    }

    /**
     * Passes projection frames into PSMgr's share manager, and nothing is fed when getShareMgr
     * returns null. When the frame source stops, the share is stopped.
     */
    private inner class ShareFrameListener : ShareFrameCallback {
        override fun onFrameSourceStopped() {
            stopPreview()
        }
        override fun onShareFrame(
            width: Int,
            height: Int,
            strideY: Int,
            orientation: Int,
            data: ByteBuffer
        ) {
            psMgr.getShareMgr()?.nativeFeedShareFrameData(width, height, strideY, data)
        }
    }

    private inner class RecordingUploadListener : UploadCallback {
        override fun OnAllSceneConfigReady() {
            super.OnAllSceneConfigReady()
        }

        override fun OnIPCDisconnected() {
            super.OnIPCDisconnected()
        }

        override fun OnPTRequestActiveApp() {
            super.OnPTRequestActiveApp()
        }

        override fun OnPTRequestToTerm(p0: Int) {
            super.OnPTRequestToTerm(p0)
        }

        /**
         * stopRequested is cleared for every callback, matching or not. Only the current
         * recording's id with state 3 opens a dialog and stops the recording without closing:
         * error 2002 raises the leave dialog, and any other error raises the close dialog with the
         * code as its text.
         */
        override fun OnAsyncRecordingUploadFinished(id: Int, state: Int, error: Int) {
            stopRequested = false
            if (id == recordingUseCase.getRecordingId() && state == 3) {
                if (error == 2002) {
                    showLeaveDialog = true
                } else {
                    showCloseDialog = true
                    dialogText = error.toString()
                }

                stopRecordingAndRelease(zclipsNeedClose = false)
            }

            refreshUiState()
        }
    }

    /**
     * Keeps video in step with the camera: video stops before a switch, a newly selected camera
     * restarts it by id, and a closed camera turns cameraOn off as a toggle would.
     */
    private inner class CameraListener : CameraCallback {
        override fun onCameraStateChanged() {
            super.onCameraStateChanged()
        }

        override fun onCameraSelected(cameraId: String) {
            recordingUseCase.startVideo(cameraId)
        }

        override fun onCameraClosed() {
            cameraOn = false
            pauseOrResume()
            refreshUiState()
        }

        override fun onBeforeSwitchCamera() {
            recordingUseCase.stopVideo()
        }
    }

    companion object {
        private const val TAG = "ZClipsRecordingActivityViewModel"

        /**
         * Order matters, because index 0 becomes the initial tab and buildTabState reports the
         * selected index within the active list.
         */
        val allTabs = listOf(
            ZClipsTab.Camera,
            ZClipsTab.Share,
            ZClipsTab.Record
        )

        val visibleTabs = listOf(
            ZClipsTab.Camera,
            ZClipsTab.Record
        )

        /**
         * Just under three seconds with one-second ticks, so onTick sees about 2999, 1999 and 999
         * ms left and shows 3, 2 and 1 before onFinish runs.
         */
        const val TIMER_TOTAL_MS = 2999L
        const val TIMER_INTERVAL_MS = 1000
    }
}
