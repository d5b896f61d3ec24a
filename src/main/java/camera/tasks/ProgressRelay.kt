package camera.tasks

/** Posts progress of a capture to [target] (a progress bridge) on the camera's thread. */
class ProgressRelay(@JvmField val target: Any)
