package camera

/**
 * A resource that holds the camera manager's handles or threads; CoreUtils.closeQuietly releases it,
 * closing it when it is closeable or shutting it down when it is an executor.
 */
interface CameraManagerHolder
