package interop

/** Settings that camera interop code gives the pipe: the stage filter and the tags it adds. */
class CameraInteropConfig(@JvmField val stageFilter: Any?, @JvmField val tags: Any?)
