/*
 * Contract for a camera capture session. Most of its operations return a PendingResult to await:
 * starting and stopping, configuring surfaces and use cases, attaching outputs, setting flash
 * mode, applying parameter maps, and building or issuing capture requests. awaitCompletion takes a
 * coroutine continuation, while close and clear return nothing.
 */
package app.camera;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.dispatch5.Priority;
import async.PendingResult;
import coroutineimpl.SuspendLambda;
import requests.SessionConfig;
import requests.StateCallback;

public interface CameraSession {
    /**
     * Only the parameter map and CameraDefaults.DEFAULT_REQUIREMENT, which is OPTIONAL, reach
     * applyConfig.
     */
    static PendingResult configure(CameraSession session, Map parameters) {
        ConfigType configType = ConfigType.SESSION_CONFIG;
        return session.applyConfig(parameters, CameraDefaults.DEFAULT_REQUIREMENT);
    }

    Object awaitCompletion(SuspendLambda continuation);

    PendingResult releaseFuture();

    void close();

    /** Drops the focus and metering regions set on the session. */
    void clear();

    PendingResult startSession(Map parameters, ConfigType sessionType, Priority requirement);

    PendingResult configureSurfaces(List surfaces, List repeatingRequests, List deferredOutputs, SessionConfig sessionConfig, StateCallback sessionStateCallback, long timeoutDuration);

    PendingResult addUseCases(LinkedHashSet captureRequests, boolean attachedSurfacesAreValid);

    PendingResult stopSession();

    PendingResult attachOutputs(List defaultRequests, List successfulImages, List failedImages);

    PendingResult setFlashMode(int flashMode);

    PendingResult applyConfig(Map parameters, Priority requirement);

    List buildCaptureRequests(ArrayList successfulImages, int sessionType, int defaultEncodingFormat, int customFormat);

    PendingResult submitRequest(ActionHandler actionHandler, Map parameters);

    PendingResult issueRequests(List requests);
}
