/*
 * The two middle states each mean that one half has arrived, so neither implies the other.
 */
package app.log

/**
 * Where a captured frame stands: readout started, its frame info arrived, its outputs arrived, or
 * both (complete). FrameCompletionCallback moves it on when the frame info comes in.
 */
enum class FrameState {
    STARTED,
    FRAME_INFO_COMPLETE,
    OUTPUTS_COMPLETE,
    COMPLETE,
}
