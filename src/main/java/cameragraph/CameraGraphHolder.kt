package cameragraph

/** Holds a camera graph's stream graph. */
class CameraGraphHolder(val streamGraph: Any)
