/*
 * Callback pair: one method receives a ready CameraSession, and the other resets.
 */
package app.camera;

public interface SessionCallback2 {
    void onSessionReady(CameraSession session);

    void reset();
}
