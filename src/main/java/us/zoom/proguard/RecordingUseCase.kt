/*
 * Tracks one clips recording over the data source with flags for recording, paused and sharing,
 * and forwards camera and audio switches straight to it. A start is ignored while recording. Pause
 * and resume change the flag only when the data source reports success. stop clears all flags
 * whatever the state. The last recording id stays after stop, so retryUpload can still use it.
 */
package us.zoom.proguard

import us.zoom.zclips.data.ZClipsRecordingDataSource

/**
 * A clips recording: started with the camera (or the shared screen), paused and resumed, stopped,
 * its upload retried; its video and audio turned on and off while it runs. The recording itself is
 * the clips engine's, through the data source.
 */
class RecordingUseCase(private val dataSource: ZClipsRecordingDataSource) {
    /**
     * Zero means no recording was started yet; retryUpload does nothing then.
     */
    private var recordingId = 0
    private var recording = false
    private var paused = false
    private var sharing = false

    fun isRecording(): Boolean = recording

    fun isPaused(): Boolean = paused

    fun getRecordingId(): Int = recordingId

    fun startRecording(withVideo: Boolean, withAudio: Boolean) {
        if (recording) return
        // The last argument is true only for the screen-share start below.
        recordingId = dataSource.startRecording(withVideo, withAudio, false)
        recording = true
        paused = false
    }

    fun startShareRecording(withAudio: Boolean) {
        if (recording) return
        recordingId = dataSource.startRecording(false, withAudio, true)
        recording = true
        paused = false
        sharing = true
    }

    fun pauseRecording() {
        // Asks the engine only when recording and not yet paused; a false answer leaves paused
        // unchanged.
        if (recording && !paused && dataSource.pauseRecording(recordingId)) paused = true
    }

    fun resumeRecording() {
        if (recording && paused && dataSource.resumeRecording(recordingId)) paused = false
    }

    /** Stops the recording, which the engine then uploads; [closeClips] also closes the clips session. */
    fun stopRecording(closeClips: Boolean) {
        if (recording) dataSource.stopRecording(recordingId, closeClips)
        recording = false
        paused = false
        sharing = false
    }

    fun retryUpload() {
        if (recordingId != 0) dataSource.retryUpload(recordingId)
    }

    fun stopShare() {
        // Calls the data source only after a share recording started here and was not yet stopped;
        // the flag clears either way.
        if (sharing) dataSource.stopShare()
        sharing = false
    }

    fun startVideo(cameraId: String) = dataSource.startVideo(cameraId)

    fun startVideo() = dataSource.startVideo(null)

    fun stopVideo() = dataSource.stopVideo()

    fun muteAudio() = dataSource.setAudioMuted(true)

    fun unmuteAudio() = dataSource.setAudioMuted(false)
}
