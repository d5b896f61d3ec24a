// Stand-in for CameraX camera-pipe core types (an AAR, under a short package name): a camera's id,
// the states a camera session passes through, and the names of camera error codes.
package cameracore

class CameraIdentifier(val value: String) {
    companion object {
        @JvmStatic
        fun describe(value: String): String = "CameraId-$value"
    }
}

enum class CameraStatus { OPEN, CLOSED, DISCONNECTED, ERROR }

object CameraFailure {
    private val names = mapOf(
        1 to "ERROR_CAMERA_IN_USE", 2 to "ERROR_CAMERA_LIMIT_EXCEEDED", 3 to "ERROR_CAMERA_DISABLED",
        4 to "ERROR_CAMERA_DEVICE", 5 to "ERROR_CAMERA_SERVICE", 6 to "ERROR_CAMERA_DISCONNECTED"
    )

    @JvmStatic
    fun describe(code: Int): String = names[code] ?: "UNKNOWN_ERROR($code)"
}
