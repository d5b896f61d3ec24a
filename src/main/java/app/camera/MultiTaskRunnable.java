/*
 * Packs an int-argument callback into a Runnable: type picks one of twelve branches in run(),
 * target is the receiver and arg the single int handed over. The branches cover several jobs:
 * forwarding to font, progress, side sheet and IntConsumer callbacks, and running a task after
 * setting a thread priority. Others send a player analytics event, update player state on its
 * handler thread, or drive the recorder through video-source state changes. The rest resize an
 * audio buffer to whole frames or feed an int into a media encoder's input queue. Casts happen
 * only in run(), so type and target must agree.
 */
package app.camera;

import android.os.Looper;
import android.view.View;

import app.core3.TaggedHolder;
import app.dispatch2.AnalyticsCollector;
import app.dispatch2.EventTime;
import app.dispatch2.SimpleEvent;
import app.dispatch5.EmptyArrays;
import checks.Preconditions;
import app.task.TaskRunner;
import audio.BufferedAudioStream;
import bridge.ProgressBridge;
import app.util.IntArrays;
import camera.tasks.LegacyProgressListener;
import camera.tasks.ProgressListener;
import camera.tasks.ProgressRelay;
import encoder.EncoderInput;
import encoder.MediaEncoder;
import extensions.CaptureRequest2;
import extensions.ProgressListeners;
import app.font.FontCallback;
import media.video.capture.PendingRecording;
import media.video.capture.Recorder;
import media.video.capture.SessionLimiter;
import player.PlaybackPipeline;
import player.PlayerCallbacks;
import player.TrackRenderer;
import app.transform.Transform;
import playerutil.EmptyString;
import app.media.Handler2;
import states.ApplicationHolder;
import text.LayoutInflaterUtil;
import app.value.ValueHolder;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.concurrent.Future;
import java.util.function.IntConsumer;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Values 0 to 10 have their own case, and any other value takes the encoder-input default
     * branch.
     */
    public final int type;
    public final Object target;
    public final int arg;

    /**
     * Fixes type 3. The boolean only distinguishes this signature from the general constructor and
     * is not stored.
     */
    public MultiTaskRunnable(PlaybackPipeline pipeline, int index, boolean unused) {
        super();
        this.type = 3;
        this.target = pipeline;
        this.arg = index;
    }

    public MultiTaskRunnable(Object target, int args, int type) {
        super();
        this.type = type;
        this.target = target;
        this.arg = args;
    }

    /**
     * Fixes type 2, so run() applies arg as the running thread's priority and then runs the
     * wrapped task.
     */
    public MultiTaskRunnable(Runnable runnable, int args) {
        super();
        this.type = 2;
        this.arg = args;
        this.target = runnable;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((EmptyArrays) this.target).accept(null, this.arg);
                return;
            case 1:
                ((FontCallback) this.target).onRetrievalFailed(this.arg);
                return;
            case 2:
                Runnable task = (Runnable) this.target;
                // The priority is set on whatever thread runs this and is not restored, so it
                // stays in effect for later work on that thread.
                android.os.Process.setThreadPriority(this.arg);
                task.run();
                return;
            case 3:
                PlaybackPipeline pipeline = (PlaybackPipeline) this.target;
                AnalyticsCollector eventHandler = pipeline.analyticsCollector;
                ((TrackRenderer) pipeline.renderers[this.arg].renderer).getTrackType();
                EventTime eventBuilder = eventHandler.currentEventTime();
                SimpleEvent dispatchEvent = new SimpleEvent(13);
                // Sends event id 1033 carrying SimpleEvent(13), stamped with the collector's
                // current event time.
                eventHandler.sendEvent(eventBuilder, 1033, dispatchEvent);
                return;
            case 4:
                PlayerCallbacks connection = (PlayerCallbacks) ((TaggedHolder) this.target).secondary;
                String stringConstants = EmptyString.VALUE;
                ValueHolder holder = connection.player.stateHandler;
                Transform transform = new Transform(this.arg);
                holder.getClass();
                // The update must come from the thread that owns the holder's handler looper, and
                // checkState receives the result of that comparison.
                boolean onHandlerThread = (Looper.myLooper() == ((Handler2) holder.handler).looperHandler.getLooper());
                Preconditions.checkState(onHandlerThread);
                // pendingCount is raised before the TaskRunner is posted, and the state is set to
                // arg right after the post.
                holder.pendingCount++;
                holder.post(new TaskRunner(10, holder, transform));
                Integer prev = (Integer) holder.state;
                holder.updateState(this.arg);
                return;
            case 5:
                // The progress callback is reached through the relay's target and then the
                // bridge's callback. A null callback means the progress is dropped.
                CaptureRequest2 request = (CaptureRequest2) ((ProgressBridge) ((ProgressRelay) this.target).target).callback;
                if (request != null) {
                    request.onProgress(this.arg);
                    return;
                }
                return;
            case 6:
                ProgressListeners listeners = (ProgressListeners) this.target;
                ProgressListener listener = listeners.listener;
                // The newer listener takes priority. The legacy one is called only when the newer
                // one is null, and nothing runs when both are null.
                if (listener != null) {
                    listener.onCaptureProcessProgressed(this.arg);
                } else {
                    LegacyProgressListener legacyListener = listeners.legacyListener;
                    if (legacyListener != null) {
                        legacyListener.onCaptureProcessProgressed(this.arg);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                SideSheetBehavior sheet = (SideSheetBehavior) this.target;
                // When v0.get() yields null, the call to u is skipped.
                View view = (View) sheet.v0.get();
                if (view != null) {
                    sheet.u(view, this.arg, false);
                    return;
                }
                return;
            case 8:
                ((IntConsumer) this.target).accept(this.arg);
                return;
            case 9:
                Recorder recorder = (Recorder) this.target;
                // The new state is stored before the comparison, so repeating the current state
                // changes nothing and only reaches the same-state branch at the end.
                int prevState = recorder.videoSourceState;
                recorder.videoSourceState = this.arg;
                if (prevState != this.arg) {
                    com.bumptech.glide.d_2.H("Recorder", "Video source has transitioned to state: "
                            .concat(com.soldebex.pdftronflutter.helpers.a_2.v(this.arg)));
                    // State 3 with an active recording marks the source inactive. It then
                    // finalizes the pending recording with 4 and null, unless that recording is
                    // absent or already finalized.
                    if (this.arg == 3) {
                        if (recorder.activeRecording != null) {
                            recorder.sourceInactive = true;
                            PendingRecording pending = recorder.pendingRecording;
                            if (pending != null && !pending.finalized) {
                                recorder.finalizeRecording(pending, 4, null);
                                return;
                            }
                            return;
                        }
                        // With no active recording, the limiter is marked cancelled at most once.
                        // Its timeout future is cancelled without interrupting and cleared, and
                        // the limiter is dropped before handleSourceStopped(false) runs.
                        SessionLimiter sessionLimiter = recorder.sessionLimiter;
                        if (sessionLimiter != null) {
                            if (!sessionLimiter.cancelled) {
                                sessionLimiter.cancelled = true;
                                Future timeoutFuture = sessionLimiter.timeoutFuture;
                                if (timeoutFuture != null) {
                                    timeoutFuture.cancel(false);
                                    sessionLimiter.timeoutFuture = null;
                                }
                            }
                            recorder.sessionLimiter = null;
                        }
                        recorder.handleSourceStopped(false);
                        return;
                    }
                    // Only states 3 and 2 have follow-up work, so any other new state ends here.
                    if (this.arg != 2) {
                        return;
                    }
                    Future stopFuture = recorder.encoderStopFuture;
                    // Future.cancel returns false when the stop task has already finished or been
                    // cancelled. The encoder is therefore released only when this call actually
                    // cancelled the pending stop.
                    if (stopFuture == null || !stopFuture.cancel(false)) {
                        return;
                    }
                    MediaEncoder session = recorder.videoEncoder;
                    if (session != null) {
                        Recorder.releaseEncoder(session);
                        return;
                    }
                    return;
                }
                com.bumptech.glide.d_2.H("Recorder", "Video source transitions to the same state: "
                        .concat(com.soldebex.pdftronflutter.helpers.a_2.v(this.arg)));
                return;
            case 10:
                BufferedAudioStream buffer = (BufferedAudioStream) this.target;
                int current = this.arg;
                int desired = buffer.bufferSize;
                // Compares the requested size with the stored one and rounds the request down to
                // whole frames; for example, 1023 with 4 bytes per frame stores 1020. A request
                // equal to the stored size is ignored, but a request of 1023 against a stored 1020
                // still recomputes 1020. bytesPerFrame must be nonzero, because integer division
                // by zero throws ArithmeticException.
                if (desired != current) {
                    int bytesPerFrame = buffer.bytesPerFrame;
                    buffer.bufferSize = current / bytesPerFrame * bytesPerFrame;
                    com.bumptech.glide.d_2.H("BufferedAudioStream", LayoutInflaterUtil.startBuilder(desired, "Update buffer size from ", " to ").append(buffer.bufferSize).toString());
                    return;
                }
                return;
            default:
                EncoderInput receiver = (EncoderInput) this.target;
                MediaEncoder encoder = receiver.encoder;
                // Once the receiver is reset, the input is never queued.
                if (receiver.reset) {
                    com.bumptech.glide.d_2.v0(encoder.tag, "Receives input frame after codec is reset.");
                    return;
                } else {
                    // Ordinals 0, 7 and 8 drop the input silently. Ordinals 1 to 6 queue it and
                    // process input at once, and any other ordinal throws IllegalStateException.
                    switch (IntArrays.ordinalOf(encoder.state)) {
                        case 0:
                        case 7:
                        case 8:
                            return;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            encoder.inputQueue.offer(this.arg);
                            encoder.processInput();
                            return;
                        default:
                            throw new IllegalStateException("Unknown state: ".concat(ApplicationHolder.describe(encoder.state)));
                    }
                }
        }
    }
}
