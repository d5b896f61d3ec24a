package app.spacing

/** A blank space of [size] dp. */
class SizeSpec(val size: Int)
