/*
 * Listener for the clips engine's reports; every method except OnAsyncRecordingUploadFinished has
 * an empty default, so an implementation must supply only that one.
 */
package us.zoom.proguard

/** Told of the clips engine's reports: a listener overrides those it follows; an upload's end it must. */
interface UploadCallback {
    fun OnAllSceneConfigReady() {}

    fun OnIPCDisconnected() {}

    fun OnPTRequestActiveApp() {}

    fun OnPTRequestToTerm(p0: Int) {}

    /** The upload of recording [id] reached [state] (3: ended), with [error] (0 for none). */
    fun OnAsyncRecordingUploadFinished(id: Int, state: Int, error: Int)
}
