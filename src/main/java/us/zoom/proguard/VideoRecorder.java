/*
 * Tracks one video-message recording at a time. recordingFor is null when idle and holds the
 * contact id while recording, and canRecordVideo requires the idle state and a listed format.
 */
package us.zoom.proguard;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/** The chat's video message recorder: one recording at a time, in the formats it writes. */
public class VideoRecorder {

    private static final List<String> FORMATS = Arrays.asList(".mp4");

    private String recordingFor;

    /** Whether a video for the contact (none for an empty id) can be recorded now in the format ext. */
    public boolean canRecordVideo(Context context, String ext, String contactJid) {
        // The extension must match with its dot: ".mp4" passes, "mp4" does not.
        return ext != null && FORMATS.contains(ext) && recordingFor == null;
    }

    /** A recording started for the contact; none can start until it stops. */
    public void startRecording(String contactJid) {
        // A null contact is stored as an empty id, so recordingFor stays non-null and the recorder
        // still counts as busy.
        recordingFor = contactJid == null ? "" : contactJid;
    }

    public void stopRecording() {
        recordingFor = null;
    }
}
