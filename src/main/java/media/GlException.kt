package media

/** An OpenGL or EGL call failed. */
class GlException(message: String) : Exception(message)
