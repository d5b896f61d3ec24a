package core

/** An int read as unsigned. */
class UnsignedInt(val value: Int)
