package app.camera

/** A camera's control session, holding the focus and metering state it applies. */
class CameraControlSession(val meteringState: MeteringState)
