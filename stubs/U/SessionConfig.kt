// Stand-in for U.SessionConfig, the camera library's shrunk session config: the stream use case a surface of the session asks for.
package U

class SessionConfig(val useCase: StreamUseCase) {
    /** A camera2 stream use case, as its SCALER_AVAILABLE_STREAM_USE_CASES value. */
    class StreamUseCase(val value: Long)
}
