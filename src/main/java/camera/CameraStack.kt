package camera

/** The cameras of the device, by id. */
class CameraStack(@JvmField val cameraIds: List<String>)
