package graphics

/** A 4x4 transform; [values] holds its 16 entries in column-major order. */
class Matrix(@JvmField val values: FloatArray = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f))
