/*
 * Four values, whose ordinals run from 0 to 3 in the order declared, from UNSPECIFIED through
 * PREVIEW.
 */
package stabilization

/**
 * Video stabilization asked of a camera: left to the camera, off, on for recorded video (basic
 * support), or on for the preview too (advanced support).
 */
enum class StabilizationMode {
    UNSPECIFIED,
    OFF,
    ON,
    PREVIEW,
}
