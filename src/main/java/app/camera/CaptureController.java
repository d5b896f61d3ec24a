/*
 * Capture driver contract: set a mode, submit requests with capture, flash and template settings
 * as a suspend call, or create a capture.
 */
package app.camera;

import java.util.List;

import app.dispatch5.CaptureSettings;
import coroutineimpl.ContinuationImpl;

public interface CaptureController {
    void setMode(int mode);

    Object submitRequests(List requests, int captureMode, CaptureSettings settings, int flashMode, int flashType, int template, ContinuationImpl continuation);

    PendingNewChat createCapture(int captureMode, int flashMode);
}
