// Stand-in for the clips engine's recording side (a native library of the meeting module, not
// here): it keeps each recording's state as the engine would report it (running, paused, stopped
// for upload), the camera and microphone, so the clips screens run; nothing is captured or encoded.
package us.zoom.zclips.data

class ZClipsRecordingDataSource {
    enum class State { RECORDING, PAUSED, UPLOADING }

    private val recordings = LinkedHashMap<Int, State>()
    private var nextId = 1

    var cameraId: String? = null
        private set
    var videoOn = false
        private set
    var audioMuted = false
        private set
    var sharing = false
        private set
    var released = false
        private set

    fun stateOf(id: Int): State? = recordings[id]

    /** Starts a recording (of the camera, or of the shared screen) and gives its id. */
    fun startRecording(withVideo: Boolean, withAudio: Boolean, share: Boolean): Int {
        val id = nextId++
        recordings[id] = State.RECORDING
        videoOn = withVideo
        audioMuted = !withAudio
        sharing = share
        released = false
        return id
    }

    fun pauseRecording(id: Int): Boolean {
        if (recordings[id] != State.RECORDING) return false
        recordings[id] = State.PAUSED
        return true
    }

    fun resumeRecording(id: Int): Boolean {
        if (recordings[id] != State.PAUSED) return false
        recordings[id] = State.RECORDING
        return true
    }

    /** Stops a recording; the engine uploads it and reports the upload's end to PSCallback. */
    fun stopRecording(id: Int, closeClips: Boolean) {
        if (recordings.containsKey(id)) recordings[id] = State.UPLOADING
        if (closeClips) sharing = false
    }

    fun retryUpload(id: Int) {
        if (recordings.containsKey(id)) recordings[id] = State.UPLOADING
    }

    fun stopShare() {
        sharing = false
    }

    fun startVideo(cameraId: String?) {
        if (cameraId != null) this.cameraId = cameraId
        videoOn = true
    }

    fun stopVideo() {
        videoOn = false
    }

    fun setAudioMuted(muted: Boolean) {
        audioMuted = muted
    }

    fun release() {
        recordings.clear()
        videoOn = false
        sharing = false
        released = true
    }
}
