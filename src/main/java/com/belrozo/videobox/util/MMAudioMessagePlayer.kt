/*
 * Plays the audio attached to chat messages through one of two players, an Android MediaPlayer or
 * a voice player driven by IMAudioSessionMgr. It also finds the local file, downloads it when
 * needed, raises the volume and switches to the earpiece when the proximity sensor reads near.
 * Control runs from play to playMessageAudio to startPlay to getOrCreatePlayer, which then calls
 * setDataSource, prepare and start on the chosen player. Players report back through
 * OnStateChangeListener, which the outer class routes to its own handlers and then to the public
 * PlaybackListener. Only one player is held at a time, and a stop clears it, undoes the volume
 * boost and removes the sensor listener. An ON_PAUSE event from the lifecycle owner stops and
 * releases any playback.
 */
package com.belrozo.videobox.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventCallback
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.belrozo.videobox.ptapp.mm.IMAudioSessionMgr
import com.belrozo.videobox.view.mm.MMMessageItem

import us.zoom.core.helper.ZMLog
import us.zoom.libtools.receiver.HeadsetUtil
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.AudioDownloadCallback
import us.zoom.proguard.AudioDownloader
import us.zoom.proguard.FileUtils
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R

/**
 * The constructor must run while the owner's lifecycle can take observers, because init registers
 * one on it; sessionId scopes every message lookup.
 */
class MMAudioMessagePlayer(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val sessionId: String,
    val downloader: AudioDownloader
) {

    companion object {
        private const val TAG = "MMAudioMessagePlayer"
    }

    /**
     * Shared state for both players. isPlayerActive is set true only by start and false by stop,
     * completion and error, and each of these also notifies onStateChangeListener with
     * currentItem, which may be null.
     */
    abstract class BasePlayer(val context: Context) {

        var currentItem: MMMessageItem? = null

        var onStateChangeListener: OnStateChangeListener? = null

        /**
         * getOrCreatePlayer sets this to whether the player was newly created, and onPlayStarted
         * boosts the volume only when it is true.
         */
        private var isPlayerPrepared: Boolean = false
        /**
         * getOrCreatePlayer sets this to whether a wired or Bluetooth headset is on, and
         * AudioV2Player.setDataSource reads it to pick the loudspeaker state.
         */
        private var isPlayerStarted: Boolean = false
        private var isPlayerActive: Boolean = false

        fun isPrepared(): Boolean {
            return isPlayerPrepared
        }

        fun setPrepared(prepared: Boolean) {
            isPlayerPrepared = prepared
        }

        fun isStarted(): Boolean {
            return isPlayerStarted
        }

        fun setStarted(started: Boolean) {
            isPlayerStarted = started
        }

        fun isActive(): Boolean {
            return isPlayerActive
        }

        open fun onPlaybackCompleted() {
            isPlayerActive = false
            onStateChangeListener?.onPlayerFinished(this, currentItem)
        }

        abstract fun getPlayerName(): String

        /**
         * Subclasses call this last, after their own start succeeds, so listeners hear only of a
         * start that actually began.
         */
        open fun start(): Boolean {
            isPlayerActive = true
            onStateChangeListener?.onPlayerStarted(this, currentItem)
            return true
        }

        open fun resume() {
        }

        open fun pause() {
        }

        open fun isPaused(): Boolean {
            return false
        }

        open fun stop() {
            isPlayerActive = false
            onStateChangeListener?.onPlayerStopped(this, currentItem)
        }

        open fun release() {
        }

        abstract fun resetPlayer(item: MMMessageItem)
        abstract fun setDataSource(path: String): Boolean
        open fun prepare(): Boolean {
            return true
        }

        open fun onError2(what: Int, extra: Int) {
            isPlayerActive = false
            onStateChangeListener?.onPlayerError(this, currentItem, what, extra)
        }

        /**
         * Default route switch used by both players; AudioMediaPlayer wraps it in pause and
         * resume, and AudioV2Player first flips the session loudspeaker.
         */
        open fun applyEarSpeakerMode(enableSpeaker: Boolean) {
            // Ear mode on (the phone held to the ear) selects MODE_IN_CALL and off selects
            // MODE_NORMAL. Failures are logged and never thrown.
            val audioManager = context.getSystemService("audio") as? AudioManager ?: return
            runCatching {
                if (enableSpeaker) {
                    audioManager.setMode(AudioManager.MODE_IN_CALL)
                } else {
                    audioManager.setMode(AudioManager.MODE_NORMAL)
                }
            }.onFailure { e ->
                ZMLog.e(TAG, e, "setAudioMode failed")
            }.onSuccess {
                ZMLog.w(TAG, "setAudioMode(earSpeaker): " + enableSpeaker)
            }
        }
    }

    /**
     * Wraps one MediaPlayer that has this object as its completion and error listener, so the end
     * of playback and any errors come back into BasePlayer's handlers. Each call into the
     * MediaPlayer is wrapped in runCatching, so an exception is logged and turned into false or
     * ignored rather than thrown.
     */
    class AudioMediaPlayer(context: Context) : BasePlayer(context),
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

        private var isPaused = false
        private val mediaPlayer: MediaPlayer = MediaPlayer().apply {
            setOnCompletionListener(this@AudioMediaPlayer)
            setOnErrorListener(this@AudioMediaPlayer)
        }

        override fun getPlayerName(): String {
            return "AudioMediaPlayer"
        }

        /**
         * Playback is paused across the mode change and then restarted by resume, which calls
         * MediaPlayer.start.
         */
        override fun applyEarSpeakerMode(enableSpeaker: Boolean) {
            pause()
            super.applyEarSpeakerMode(enableSpeaker)
            resume()
        }

        /**
         * Stops only if playing, then reset returns the MediaPlayer to its idle state so a new
         * data source can be set.
         */
        override fun resetPlayer(item: MMMessageItem) {
            runOnMediaPlayer("reset media player failed") { player ->
                if (player.isPlaying) {
                    player.stop()
                }
                player.reset()
            }
        }

        override fun setDataSource(path: String): Boolean {
            return runOnMediaPlayer("setDataSource failed with: $path") { player ->
                player.setDataSource(path)
            }
        }

        /**
         * Returns true when block ran without throwing; a failure is logged with tag and reported
         * as false, which lets startPlay chain setDataSource, prepare and start with &&.
         */
        private fun runOnMediaPlayer(
            tag: String,
            block: (MediaPlayer) -> Unit
        ): Boolean {
            return runCatching { block(mediaPlayer) }.onFailure { logError(it, tag) }
                .isSuccess
        }

        private fun runOnMediaPlayerWithCallback(
            tag: String,
            block: (MediaPlayer) -> Unit,
            onSuccess: () -> Unit
        ): Boolean {
            val result = runCatching { block(mediaPlayer) }.onFailure { logError(it, tag) }
            if (result.isSuccess) {
                onSuccess()
            }
            return result.isSuccess
        }

        /**
         * The prepare call is synchronous, so the start in the same startPlay call finds a
         * prepared player.
         */
        override fun prepare(): Boolean {
            return runOnMediaPlayer("prepare media player failed") { mediaPlayer.prepare() }
        }

        /**
         * isPaused is cleared and listeners are notified only when MediaPlayer.start did not
         * throw.
         */
        override fun start(): Boolean {
            val result = runCatching { mediaPlayer.start() }.onFailure { logError(it, "start media player failed") }
            if (result.isSuccess) {
                isPaused = false
                super.start()
            }
            return result.isSuccess
        }

        override fun resume() {
            runCatching { mediaPlayer.start() }
                .onFailure { logError(it, "resume media player failed") }
                .onSuccess { isPaused = false }
        }

        override fun pause() {
            runCatching { mediaPlayer.pause() }
                .onFailure { logError(it, "pause media player failed") }
                .onSuccess { isPaused = true }
        }

        override fun isPaused(): Boolean {
            return isPaused
        }

        override fun release() {
            runOnMediaPlayer("releae media player failed") { mediaPlayer.release() }
        }

        override fun onCompletion(player: MediaPlayer) {
            onPlaybackCompleted()
        }

        /**
         * Returning false means, under the MediaPlayer contract, that the completion listener is
         * called as well, so an error reaches onPlayerError and then onPlayerFinished.
         */
        override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
            onError2(what, extra)
            return false
        }

        /**
         * super.stop runs even when MediaPlayer.stop throws, so the outer class still gets
         * onPlayerStopped and clears its player.
         */
        override fun stop() {
            runCatching { mediaPlayer.stop() }
                .onFailure { logError(it, "stop media player failed") }
                .onSuccess { isPaused = false }
            super.stop()
        }

        private fun logError(error: Throwable, message: String) {
            ZMLog.e(TAG, error, message)
        }
    }

    /**
     * Plays the voice through IMAudioSessionMgr and simulates completion with a timer set to the
     * message's audio length, since that manager gives no completion callback here.
     */
    class AudioV2Player(context: Context) : BasePlayer(context) {

        /**
         * The !! throws if the player is built on a thread with no Looper; timer callbacks run on
         * that thread.
         */
        private val handler = Handler(Looper.myLooper()!!)
        private val stopRunnable = Runnable { onPlaybackCompleted() }
        private var duration = 0L
        private var voiceUrl: String? = null

        override fun getPlayerName(): String {
            return "AudioV2Player"
        }

        /**
         * The session loudspeaker is set to the inverse of ear mode, so turning ear mode on turns
         * the loudspeaker off.
         */
        override fun applyEarSpeakerMode(isSpeaker: Boolean) {
            IMAudioSessionMgr.getInstance().setLoudspeakerStatus(!isSpeaker)
            super.applyEarSpeakerMode(isSpeaker)
        }

        override fun resetPlayer(item: MMMessageItem) {
            // audioLength is scaled by 1000 into milliseconds; for example, 7 gives a 7000 ms
            // timer.
            duration = 1000L * item.audioLength

        }

        /**
         * Stores only the path; the loudspeaker is turned off when the started flag (the headset
         * state) is true and turned on otherwise. Always returns true.
         */
        override fun setDataSource(path: String): Boolean {
            this.voiceUrl = path
            if (isStarted()) {
                IMAudioSessionMgr.getInstance().setLoudspeakerStatus(false)
            } else {
                IMAudioSessionMgr.getInstance().setLoudspeakerStatus(true)
            }
            return true
        }

        override fun start(): Boolean {
            // Fails when no URL is stored. removeCallbacks before postDelayed keeps a single
            // completion pending; with a duration of 0 no timer is set and onPlaybackCompleted is
            // never posted.
            val url = voiceUrl ?: return false
            IMAudioSessionMgr.getInstance().playVoice(url)
            if (duration > 0) {
                handler.removeCallbacks(stopRunnable)
                handler.postDelayed(stopRunnable, duration)
            }
            return super.start()
        }

        override fun stop() {
            IMAudioSessionMgr.getInstance().stopPlaySoundFile()
            // Cancelling the timer keeps a late onPlaybackCompleted from reporting a finish after
            // the stop.
            handler.removeCallbacks(stopRunnable)
            super.stop()
        }
    }

    /**
     * -1 means no saved volume; boostVolume sets this together with volumeAdjusted and
     * targetVolume, and restoreVolume resets all three.
     */
    private var originalVolume: Int = -1

    private var volumeAdjusted: Boolean = false

    private var targetVolume: Int = -1

    private var player: BasePlayer? = null

    /**
     * Held as Any and cast to SensorEventCallback where used; it is created once and reused for
     * each register and unregister pair.
     */
    private var proximityCallback: Any? = null

    interface OnStateChangeListener {
        fun onPlayerStarted(player: BasePlayer, item: MMMessageItem?)
        fun onPlayerFinished(player: BasePlayer, item: MMMessageItem?)
        fun onPlayerStopped(player: BasePlayer, item: MMMessageItem?)
        fun onPlayerError(player: BasePlayer, item: MMMessageItem?, what: Int, extra: Int)
    }

    interface PlaybackListener {
        fun onPlayRequested(item: MMMessageItem)
        fun onPlayPrepared(item: MMMessageItem)
        fun onPlayStarted(item: MMMessageItem)
        fun onPlayStopped(item: MMMessageItem)
        fun onPlayFinished(item: MMMessageItem)
        fun onPlayError(item: MMMessageItem, error: String)
        fun onPlayProgress(item: MMMessageItem, progress: Int, totalMs: Int)
    }

    var listener: PlaybackListener? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                ZMLog.w(TAG, "LifecycleOwner onPause, stop playing(if exists) now")
                // Passing true also releases the player.
                stopPlayback(true)
            }
        })
    }

    /**
     * Raises stream 3 to 80% of its maximum, but only when it sits at or below 60%. For example,
     * with a maximum of 15 and a current value of 7, 7 <= 9, so the target is (12.0).toInt() = 12;
     * at 10 nothing changes and volumeAdjusted stays false. Any failure resets all three fields,
     * so restoreVolume then does nothing.
     */
    private fun boostVolume() {
        (context.getSystemService("audio") as? AudioManager)?.let { audioManager ->
            runCatching {
                originalVolume = audioManager.getStreamVolume(3)
                val maxVolume = audioManager.getStreamMaxVolume(3)
                if (originalVolume.toDouble() <= maxVolume * 0.6) {
                    targetVolume = (maxVolume * 0.8).toInt()
                    audioManager.setStreamVolume(3, targetVolume, 0)
                    volumeAdjusted = true
                }
                Unit
            }.onFailure {
                ZMLog.e(TAG, it, "setVolume failed")
                volumeAdjusted = false
                originalVolume = -1
                targetVolume = -1
            }
        }
    }

    /**
     * The player type is chosen from item.messageType only when no player exists, and an existing
     * player is reused for any item. Either way its flags, currentItem and internal state are
     * reset for the item, and onPlayRequested fires before the caller sets a data source.
     */
    private fun getOrCreatePlayer(item: MMMessageItem): BasePlayer {
        val created = if (player == null) {
            val basePlayer = if (isCallStreamType(item.messageType)) {
                AudioV2Player(context)
            } else {
                AudioMediaPlayer(context)
            }
            // Forwards player events to the outer handlers only when the player has a current
            // item.
            basePlayer.onStateChangeListener = object : OnStateChangeListener {
                override fun onPlayerStarted(player: BasePlayer, item: MMMessageItem?) {
                    item?.let { onPlayStarted(player, it) }
                }

                override fun onPlayerFinished(player: BasePlayer, item: MMMessageItem?) {
                    item?.let { onPlayFinished(it) }
                }

                override fun onPlayerStopped(player: BasePlayer, item: MMMessageItem?) {
                    item?.let { onPlayStopped(it) }
                }

                override fun onPlayerError(player: BasePlayer, item: MMMessageItem?, what: Int, extra: Int) {
                    // Errors go straight to the listener, without clearing the player or restoring
                    // the volume.
                    item?.let { listener?.onPlayError(it, "what=$what, extra=$extra") }
                }
            }
            ZMLog.i(TAG, "create player: ${basePlayer.getPlayerName()}")
            player = basePlayer
            true
        } else {
            false
        }
        player?.run {
            setPrepared(created)
            setStarted(isHeadsetConnected())
            currentItem = item
            resetPlayer(item)
        }

        listener?.onPlayRequested(item)

        return player!!
    }

    private fun isHeadsetConnected(): Boolean {
        return HeadsetUtil.getInstance().isBluetoothHeadsetOn() || HeadsetUtil.getInstance().isWiredHeadsetOn()
    }

    /**
     * The volume is boosted only for a newly created player, while the proximity sensor is
     * registered on every start.
     */
    private fun onPlayStarted(player: BasePlayer, item: MMMessageItem) {
        if (player.isPrepared()) {
            boostVolume()
        }
        startProximityMonitor()
        listener?.onPlayStarted(item)
    }

    private fun onPlayStopped(item: MMMessageItem) {
        // Clearing player here is what makes isPlaying false and makes the next play create a new
        // player.
        player = null
        stopProximityMonitor()
        restoreVolume()
        listener?.onPlayStopped(item)
    }

    /**
     * Does nothing when the message or its local path cannot be found. If the file exists but
     * startPlay fails, the file is deleted and downloaded again; a missing file goes straight to
     * download.
     */
    private fun playMessageAudio(item: MMMessageItem) {
        val zoomMessage = ZmMessageUtils.getZoomMessage(sessionId, item.messageId, item.getThreadId())
        if (zoomMessage != null) {
            val localFilePath = zoomMessage.getLocalFilePath(0)
            if (localFilePath != null) {
                item.localFilePath = localFilePath
                if (FileUtils.isFileExists(localFilePath)) {
                    listener?.onPlayPrepared(item)
                    if (startPlay(item)) {
                        return
                    }
                    ZMLog.e(TAG, "play failed with $localFilePath, file might be broken, retry download and play")
                    FileUtils.deleteFile(item.localFilePath)
                }

                downloadAndPlay(item)
            }
        }
    }

    /**
     * Returns false for a null path or a missing file before any player is made. A failing step in
     * the && chain skips the rest, and stopPlayback(true) then stops and releases the player,
     * which also clears it through onPlayerStopped.
     */
    private fun startPlay(item: MMMessageItem): Boolean {
        val path: String = item.localFilePath ?: return false
        val builder = StringBuilder()
        builder.append("startPlay message: ")
        builder.append(item.messageId)
        builder.append(", type: ")
        builder.append(item.messageType)
        builder.append(", path: ")
        builder.append(path)
        ZMLog.i(TAG, builder.toString())
        if (!FileUtils.isFileExists(path)) {
            return false
        }

        val targetPlayer = getOrCreatePlayer(item)
        val success = targetPlayer.setDataSource(path) && targetPlayer.prepare() && targetPlayer.start()
        if (!success) {
            ZMLog.w(TAG, "startPlay message ${item.messageId} failed, release player now")
            stopPlayback(true)
        }
        return success
    }

    fun play(message: MMMessageItem) {
        // A message that is already playing is stopped and its player released, as the stop
        // clears the player and getOrCreatePlayer makes a new one.
        if (isPlaying()) { // 存在播放中会话，先终止
            stopPlayback(true)
        }
        playMessageAudio(message)
    }

    /**
     * Does nothing when there is no player. stop leads through onPlayerStopped to onPlayStopped,
     * which clears player, removes the sensor listener and restores the volume; release then runs
     * on the captured reference.
     */
    fun stopPlayback(release: Boolean) {
        player?.let { basePlayer ->
            ZMLog.i(TAG, "stop play message: ${basePlayer.currentItem?.messageId}, release: $release")
            basePlayer.stop()
            if (release) {
                basePlayer.release()
            }
        }
    }

    private fun onPlayProgress(item: MMMessageItem, progress: Int, totalMs: Int) {
        listener?.onPlayProgress(item, progress, totalMs)
    }

    /**
     * Only the sensor listener is removed here; the player and the volume fields stay as they are
     * until a stop.
     */
    private fun onPlayFinished(item: MMMessageItem) {
        stopProximityMonitor()
        listener?.onPlayFinished(item)
    }

    /**
     * Message types 56 and 57 select AudioV2Player in getOrCreatePlayer and canPlayWithStreamType.
     */
    private fun isCallStreamType(streamType: Int): Boolean {
        return streamType == 56 || streamType == 57
    }

    private fun isAudioStreamType(streamType: Int): Boolean {
        return streamType == 3 || streamType == 56
    }

    private fun downloadAndPlay(message: MMMessageItem) {
        // For types 3 and 56, the download goes ahead only in message states 2 and 3; other types
        // always download. On success startPlay is tried again, with a toast if it fails; on a
        // failed download the player is stopped and released.
        if (isAudioStreamType(message.messageType) && (message.messageState != 2 && message.messageState != 3)) {
            return
        }

        downloader.download(message, object : AudioDownloadCallback {
            override fun onDownloaded(downloadedMessage: MMMessageItem) {
                listener?.onPlayPrepared(downloadedMessage)
                if (!startPlay(message)) {
                    ToastUtils.showToast(R.string.zm_mm_msg_play_audio_failed, 1)
                }
            }

            override fun onDownloadFailed(error: String, downloadedMessage: MMMessageItem) {
                ZMLog.e(TAG, "downloadAudioFile failed with ${downloadedMessage.messageId}: $error")
                stopPlayback(true)
            }

        })
    }

    private fun startProximityMonitor() {
        // SensorEventCallback needs Android N or later, so nothing is registered below it.
        if (!ZmOsUtils.isAtLeastN()) {
            return
        }
        if (proximityCallback == null) {
            proximityCallback = object : SensorEventCallback() {
                override fun onSensorChanged(event: SensorEvent?) {
                    // Events are ignored while a headset is on, so the audio route is left alone.
                    if (event?.sensor?.type != Sensor.TYPE_PROXIMITY || isHeadsetConnected()) {
                        return
                    }
                    val distance = event?.values?.getOrNull(0) ?: return
                    val maxRange = event.sensor.maximumRange
                    ZMLog.w(TAG, "onSensorChanged, distance=%.2f, maxRange=%.2f", distance, maxRange)
                    // Sensors whose range is above 3 count anything within 3 as near, and
                    // shorter-range sensors count any reading below their maximum as near. For
                    // example, a maximum of 5.0 with a distance of 0.0 turns ear mode on, while a
                    // maximum of 1.0 with a distance of 1.0 turns it off.
                    if (maxRange.toInt() > 3) {
                        applyEarSpeakerMode(distance <= 3f)
                    } else {
                        applyEarSpeakerMode(distance < event.sensor.maximumRange)
                    }
                }
            }
        }
        try {
            // Returns quietly when the sensor service or the default sensor of type 8 is missing.
            val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
            val defaultSensor = sensorManager.getDefaultSensor(8) ?: return
            (proximityCallback as? SensorEventCallback)?.let {
                sensorManager.registerListener(it, defaultSensor, 3)
            }
        } catch (e: Exception) {
            ZMLog.e(TAG, e, "startMonitorProximity failed")
        }
    }

    private fun stopProximityMonitor() {
        if (!ZmOsUtils.isAtLeastN()) {
            return
        }
        (proximityCallback as? SensorEventCallback)?.let {
            try {
                (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(it)
            } catch (e: Exception) {
                ZMLog.e(TAG, e, "stopMonitorProximity failed")
            }
        }
    }

    private fun applyEarSpeakerMode(isSpeaker: Boolean) {
        // Only an active player is switched, so sensor events after a completion or stop change
        // nothing.
        player?.takeIf { it.isActive() }?.applyEarSpeakerMode(isSpeaker)
    }

    fun isPlaying(): Boolean {
        return player?.isActive() ?: false
    }

    /**
     * With no player, any type is allowed; otherwise the type must match the player's kind, which
     * is fixed when the player is created.
     */
    fun canPlayWithStreamType(streamType: Int): Boolean {
        val basePlayer = player ?: return true
        val callStream = isCallStreamType(streamType)
        return when (basePlayer) {
            is AudioV2Player -> callStream
            is AudioMediaPlayer -> !callStream
            else -> throw IllegalStateException("Unknown player type: $player")
        }
    }

    private fun restoreVolume() {
        // The saved volume is put back only while the stream still sits at the boosted value, so a
        // volume changed in the meantime is kept. For example, after a boost from 7 to 12, a
        // reading of 12 restores 7 but a reading of 10 stays 10. The fields are reset either way.
        if (volumeAdjusted && originalVolume >= 0) {
            (context.getSystemService("audio") as? AudioManager)?.let { audioManager ->
                runCatching {
                    if (audioManager.getStreamVolume(3) == targetVolume) {
                        audioManager.setStreamVolume(3, originalVolume, 0)
                    }
                    Unit
                }.onFailure { ZMLog.e(TAG, it, "restoreVolume failed") }
            }
            volumeAdjusted = false
            originalVolume = -1
            targetVolume = -1
        }
    }
}
