/*
 * Shares state between the caller's thread and a recording thread. start launches that thread and
 * blocks on a latch. pause and resume flip a flag and feed a semaphore. stop clears running.
 * release tears down the capture and encoder and then reports STOP.
 */
package recording;

import android.media.MediaFormat;
import android.util.Pair;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch5.Runnable2;
import capture.AudioCapture;
import capture.RecordingState;
import encoding.AudioEncoder;

/**
 * Records from the microphone on its own thread (Runnable2 kind 20), handing what it reads to the
 * encoder its factory makes; it can pause, resume and stop.
 */
public final class AudioRecorder {
    public final RecordConfig config;
    public final RecorderListener listener;
    private final EncoderFactory factory;
    public final AtomicBoolean paused = new AtomicBoolean();
    /**
     * Starts with no permits, so acquiring blocks until resume or stop releases one.
     */
    public final Semaphore resumeSemaphore = new Semaphore(0);
    public volatile Object pauseSignal;
    public volatile AudioCapture activeCapture;
    /**
     * Volatile, so isRunning and the recording thread see writes made by other threads.
     */
    private volatile boolean running;

    public AudioRecorder(RecordConfig config, RecorderListener listener, EncoderFactory factory) {
        this.config = config;
        this.listener = listener;
        this.factory = factory;
    }

    public EncoderFactory encoderFactory() {
        return factory;
    }

    /** Starts recording and waits until the recording thread has started (or failed). */
    public void start() throws InterruptedException {
        running = true;
        CountDownLatch latch = new CountDownLatch(1);
        new Thread(new Runnable2(20, this, latch), "AudioRecorder").start();
        // Blocks until the latch handed to the thread is counted down once; an interrupt ends the
        // wait with InterruptedException.
        latch.await();
    }

    public boolean isRunning() {
        return running;
    }

    public void onStarted() {
        listener.stateListener.onStateChanged(RecordingState.RECORD);
    }

    public void pause() {
        // A new object for each pause, written before the flag is raised.
        pauseSignal = new Object();
        paused.set(true);
    }

    public void resume() {
        paused.set(false);
        resumeSemaphore.release();
        listener.stateListener.onStateChanged(RecordingState.RECORD);
    }

    public void stop() {
        running = false;
        // Also releases a permit, so a thread blocked on the semaphore wakes up as it would on
        // resume; no state is reported here.
        resumeSemaphore.release();
    }

    /** Frees what the recording thread made, and tells the listener it stopped. */
    public void release(AudioCapture capture, AudioEncoder encoder) {
        running = false;
        // A null capture or encoder is skipped, and STOP is reported either way.
        if (capture != null) {
            capture.release();
        }
        if (encoder != null) {
            encoder.stop();
        }
        listener.stateListener.onStateChanged(RecordingState.STOP);
    }

    /** Makes the encoder for a recording, with the format of what it encodes. */
    public interface EncoderFactory {
        Pair<AudioEncoder, MediaFormat> createEncoder(RecordConfig config, AudioRecorder recorder);
    }
}
